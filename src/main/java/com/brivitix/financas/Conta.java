package com.brivitix.financas;

/**
 * Conta do usuário, gravada na tabela contas. O saldo inicial é guardado como texto, como no banco.
 */
public class Conta {
    private int id;
    private String nome;
    /**
     * Valor de uma transação da conta, lido por ContaDbController.readValorTransacoes.
     */
    private String valor;
    private String saldoInicial;

    public Conta(String nome, String saldoInicial) {
        this.nome = nome;
        this.saldoInicial = saldoInicial;
    }

    public Conta(int id, String nome, String saldoInicial) {
        this(nome, saldoInicial);
        this.id = id;
    }

    public Conta(int id, String nome, String valor, String saldoInicial) {
        this(id, nome, saldoInicial);
        this.valor = valor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public String getSaldoInicial() {
        return saldoInicial;
    }
}
