/*
 * Holds a category's id and name; the no-argument constructor leaves the id at 0, and only the
 * name can be changed afterward.
 */
package com.brivitix.financas;

/**
 * Categoria de uma transação, gravada na tabela categorias.
 */
public class Categoria {
    private int id;
    private String nome;

    public Categoria() {
    }

    public Categoria(int id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
