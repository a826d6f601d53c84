/*
 * Inserts, lists, fetches, renames and deletes rows of the categorias table through a Banco
 * helper. Each method opens its own connection, stores it in the shared db field and closes it
 * before returning, so no call order is required between methods. Results report success in plain
 * values: insert returns -1 on failure, update and delete return false when no row matched, and
 * read() returns Categoria objects.
 */
package com.brivitix.financas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoriaDbController {
    /**
     * One helper per controller; the constructor only creates it and does not open the database.
     */
    private Banco banco;
    /**
     * Overwritten by every method, so it only ever holds the connection of the call in progress.
     */
    private SQLiteDatabase db;

    //<editor-fold desc="CategoriaDbController">
    public CategoriaDbController(Context context) {
        banco = new Banco(context);
    }
    //</editor-fold>

    //<editor-fold desc="Create METODO insert">
    public Integer insert(Categoria categoria) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; idBD keeps
        // that long value.
        long idBD = 0l;
        int id = 0;
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(banco.NOME_CATEGORIA,    categoria.getNome());

        idBD = db.insert(banco.TABELA_CATEGORIAS, null, values);

        // Narrowed to int for the return type. The first category inserted into an empty table
        // comes back as 1.
        id = (int) idBD;

        db.close();

        // The failure test uses the long value, so -1 from insert always reaches the caller as -1.
        if(idBD == -1){
            return -1;
        }
        else{
            return id;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Read METODO read geral">
    public List<Categoria> read(){
        List<Categoria> listCategoria = new ArrayList<>();
        String[] colunas = {
                banco.ID_CATEGORIA,
                banco.NOME_CATEGORIA,
        };

        String ordenacao = banco.ID_CATEGORIA + " ASC";
        db = banco.getReadableDatabase();

        Cursor cursor = db.query(banco.TABELA_CATEGORIAS,colunas,null,null,null,null,ordenacao,null);

        while (cursor.moveToNext()){
            // Columns are looked up by name, so the order of the colunas array does not matter.
            int id = cursor.getInt(cursor.getColumnIndex(banco.ID_CATEGORIA));
            String nome = cursor.getString(cursor.getColumnIndex(banco.NOME_CATEGORIA));

            Categoria marcador = new Categoria(id,nome);

            listCategoria.add(marcador);
        }

        cursor.close();
        db.close();

        return listCategoria;
    }
    //</editor-fold>

    //<editor-fold desc="Read METODO read especifico">
    public Cursor read(int id){
        String selecao = banco.ID_CATEGORIA + "=?";
        String[] selecaoArgs = {
                String.valueOf(id)
        };

        String[] colunas = {
                banco.ID_CATEGORIA,
                banco.NOME_CATEGORIA,
        };

        db = banco.getReadableDatabase();

        Cursor cursor = db.query(banco.TABELA_CATEGORIAS,colunas,selecao,selecaoArgs,null,null,null,null);

        if(cursor != null){
            cursor.moveToFirst();
        }

        db.close();

        return cursor;
    }
    //</editor-fold>

    //<editor-fold desc="Update METODO update">
    public Boolean update(Categoria marcador){
        String clausula = banco.ID_CATEGORIA + "=?";
        String[] argumentos = {
                String.valueOf(marcador.getId())
        };

        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(banco.NOME_CATEGORIA,marcador.getNome());

        int contagem = db.update(banco.TABELA_CATEGORIAS,values,clausula,argumentos);

        db.close();

        if(contagem < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Delete METODO deletar">
    public Boolean delete(int id){
        // Returns false when no category has this id. Transactions whose id_categoria holds this
        // id are not changed.
        db = banco.getWritableDatabase();

        String clausula = banco.ID_CATEGORIA + "=?";
        String[] argumentos = {
                String.valueOf(id)
        };

        int contagem = db.delete(banco.TABELA_CATEGORIAS,clausula,argumentos);

        db.close();

        if(contagem < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //</editor-fold>
}
