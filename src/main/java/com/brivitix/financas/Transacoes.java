/*
 * Carries one transaction row between the screens and the database layer. The two constructors for
 * new rows leave id at 0; the transfer one also forces id_conta to 0 and fills origin and
 * destination. The two constructors for rows read back chain to the first one and then add id,
 * origin and destination, and the last one adds the joined account and category names. Only id and
 * dataTimestamp can change after construction.
 */
package com.brivitix.financas;

/**
 * Uma linha da tabela transacoes. tipo: 1 despesa, 2 receita, 3 transferência. Despesas e receitas
 * usam id_conta; transferências usam id_conta_origem e id_conta_destino.
 */
public class Transacoes {
    private int id;
    private int tipo;
    /**
     * The amount is kept as text, such as "30" in the seeded rows, rather than as a number.
     */
    private String valor;
    private String descricao;
    private String data;
    /**
     * The day as milliseconds in text form. The seeding helpers fill it with
     * Data.dataDMYToTimestamp of the same dd/MM/yyyy value they put in data.
     */
    private String dataTimestamp;
    private int id_conta;
    private int id_categoria;
    private int id_conta_origem;
    private int id_conta_destino;
    private String nota;
    // Preenchidos apenas por readJoinContasCategorias
    private String nome_conta;
    private String nome_categoria;

    // Despesa ou receita
    public Transacoes(int tipo, String valor, String descricao, String data, String dataTimestamp,
                      int id_conta, int id_categoria, String nota) {
        this.tipo = tipo;
        this.valor = valor;
        this.descricao = descricao;
        this.data = data;
        this.dataTimestamp = dataTimestamp;
        this.id_conta = id_conta;
        this.id_categoria = id_categoria;
        this.nota = nota;
    }

    // Transferência
    public Transacoes(int tipo, String valor, String descricao, String data, String dataTimestamp,
                      int id_categoria, int id_conta_origem, int id_conta_destino, String nota) {
        // Chaining with 0 as id_conta means a transfer never carries a single account. Its
        // accounts live only in the origin and destination fields set next.
        this(tipo, valor, descricao, data, dataTimestamp, 0, id_categoria, nota);
        this.id_conta_origem = id_conta_origem;
        this.id_conta_destino = id_conta_destino;
    }

    // Lida do banco
    public Transacoes(int id, int tipo, String valor, String descricao, String data, String dataTimestamp,
                      int id_conta, int id_categoria, int id_conta_origem, int id_conta_destino, String nota) {
        // The shorter constructor doesn't set these fields, so they are assigned here, and a row
        // read back keeps its stored id and both transfer account ids even when they are 0.
        this(tipo, valor, descricao, data, dataTimestamp, id_conta, id_categoria, nota);
        this.id = id;
        this.id_conta_origem = id_conta_origem;
        this.id_conta_destino = id_conta_destino;
    }

    // Lida do banco com os nomes da conta e da categoria
    public Transacoes(int id, int tipo, String valor, String descricao, String data, String dataTimestamp,
                      int id_conta, int id_categoria, int id_conta_origem, int id_conta_destino, String nota,
                      String nome_conta, String nome_categoria) {
        // Delegates to the eleven-argument constructor, so only the two names are new here; every
        // other constructor leaves them null.
        this(id, tipo, valor, descricao, data, dataTimestamp, id_conta, id_categoria, id_conta_origem,
                id_conta_destino, nota);
        this.nome_conta = nome_conta;
        this.nome_categoria = nome_categoria;
    }

    public int getId() {
        return id;
    }

    /**
     * This is the only way to give an id to an object built by the constructors for new rows,
     * which leave it at 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getTipo() {
        return tipo;
    }

    public String getValor() {
        return valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getData() {
        return data;
    }

    public String getDataTimestamp() {
        return dataTimestamp;
    }

    public void setDataTimestamp(String dataTimestamp) {
        this.dataTimestamp = dataTimestamp;
    }

    public int getId_conta() {
        return id_conta;
    }

    public int getId_categoria() {
        return id_categoria;
    }

    public int getId_conta_origem() {
        return id_conta_origem;
    }

    public int getId_conta_destino() {
        return id_conta_destino;
    }

    public String getNota() {
        return nota;
    }

    public String getNome_conta() {
        return nome_conta;
    }

    public String getNome_categoria() {
        return nome_categoria;
    }
}
