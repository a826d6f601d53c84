/*
 * Opens the finance app's SQLite database and defines the names of its three tables and their
 * columns: transactions, accounts and categories. Other classes build their queries from these
 * constants. onCreate creates all three tables the first time the database is opened. onUpgrade
 * discards them and builds them again whenever the version number changes.
 */
package com.brivitix.financas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Banco extends SQLiteOpenHelper {

    /**
     * Passed to the SQLiteOpenHelper constructor. Raising it makes the next open of an existing
     * database run onUpgrade, which wipes every row.
     */
    public static final int   VERSAO      = 1;
    public static final String NOME_BANCO = "financas.db";

    //TABELA TRANSACOES
    public static final String TABELA_TRANSACOES = "transacoes";
    public static final String ID_TRANSACAO = "_id";
    public static final String TIPO_TRANSACAO = "tipo";
    public static final String VALOR_TRANSACAO = "valor";
    public static final String DESCRICAO_TRANSACAO = "descricao";
    public static final String DATA_TRANSACAO = "data";
    public static final String DATA_TIMESTAMP_TRANSACAO = "data_timestamp";
    public static final String REPETICAO_TRANSACAO = "repeticao";
    public static final String CONTA_TRANSACAO = "id_conta";
    public static final String CATEGORIA_TRANSACAO = "id_categoria";
    public static final String CONTA_ORIGEM_TRANSACAO = "id_conta_origem";
    public static final String CONTA_DESTINO_TRANSACAO = "id_conta_destino";
    public static final String NOTA_TRANSACAO = "nota";

    //TABELA CONTAS
    public static final String TABELA_CONTAS   = "contas";
    /**
     * This name is not the key column of the contas table, which uses ID_CONTA.
     */
    public static final String ID = "_id";
    public static final String ID_CONTA = "_id_conta";
    public static final String NOME_CONTA = "nome_conta";
    public static final String SALDO_INICIAL_CONTA = "saldo_inicial";

    //TABELA CATEGORIAS
    public static final String TABELA_CATEGORIAS   = "categorias";
    public static final String ID_CATEGORIA = "_id_categoria";
    public static final String NOME_CATEGORIA = "nome_categoria";

    /**
     * Does not open the file itself. The first getWritableDatabase or getReadableDatabase call
     * opens it and runs onCreate when the database does not exist yet.
     */
    public Banco(Context context) {
        super(context, NOME_BANCO, null, VERSAO);
    }

    @Override
    //<editor-fold desc="onCreate">
    public void onCreate(SQLiteDatabase db) {
        // Every column except the key is declared TEXT, so SQLite stores numbers put into valor,
        // the timestamp or the id columns as text.
        db.execSQL(
                "CREATE TABLE " + TABELA_TRANSACOES + "(" +
                        ID_TRANSACAO + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        TIPO_TRANSACAO + " TEXT," +
                        VALOR_TRANSACAO + " TEXT," +
                        DESCRICAO_TRANSACAO + " TEXT," +
                        DATA_TRANSACAO + " TEXT," +
                        DATA_TIMESTAMP_TRANSACAO + " TEXT," +
                        REPETICAO_TRANSACAO + " TEXT," +
                        CONTA_TRANSACAO + " TEXT," +
                        CATEGORIA_TRANSACAO + " TEXT," +
                        CONTA_ORIGEM_TRANSACAO + " TEXT," +
                        CONTA_DESTINO_TRANSACAO + " TEXT," +
                        NOTA_TRANSACAO + " TEXT" +
                        ");"
        );

        // The accounts key is ID_CONTA ("_id_conta"), not "_id".
        db.execSQL(
                "CREATE TABLE " + TABELA_CONTAS + "(" +
                        ID_CONTA + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        NOME_CONTA + " TEXT," +
                        SALDO_INICIAL_CONTA + " TEXT" +
                        ");"
        );

        // AUTOINCREMENT makes SQLite hand out ids starting at 1 and never reuse the id of a
        // deleted row.
        db.execSQL(
                "CREATE TABLE " + TABELA_CATEGORIAS + "(" +
                        ID_CATEGORIA + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        NOME_CATEGORIA + " TEXT" +
                        ");"
        );
    }
    //</editor-fold>

    @Override
    //<editor-fold desc="onUpgrade">
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps each drop from failing when a table is already missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABELA_TRANSACOES);
        db.execSQL("DROP TABLE IF EXISTS " + TABELA_CONTAS);
        db.execSQL("DROP TABLE IF EXISTS " + TABELA_CATEGORIAS);
        // Recreates the three tables empty under the new version, so all earlier data is lost.
        this.onCreate(db);
    }
    //</editor-fold>
}
