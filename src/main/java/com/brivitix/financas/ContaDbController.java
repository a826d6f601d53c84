/*
 * Reads and writes the "contas" table for the account screens and lists. Every method opens its
 * own database from banco, stores it in the shared db field and closes it before returning, so no
 * connection is held between calls. Lookups by id pass the id as a bound "?" argument rather than
 * in the SQL text. Writes report success as a boolean, taken from the row id or from the
 * affected-row count.
 */
package com.brivitix.financas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ContaDbController {

    private Banco banco;
    private SQLiteDatabase db;

    public ContaDbController (Context mContext){
        banco = new Banco(mContext);
    }

    public boolean insert (Conta conta) {
        // Each write opens a fresh writable database, replacing whatever the db field held before.
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("nome_conta", conta.getNome());
        values.put("saldo_inicial", conta.getSaldoInicial());

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and -1
        // becomes false.
        long resultado = db.insert("contas", null, values);
        db.close();

        if(resultado==-1) return false; else return true;
    }

    public List<Conta> read () {

        List<Conta> contas = new ArrayList<>();

        String [] coluna = new String[] {
                "_id_conta",
                "nome_conta",
                "saldo_inicial"

        };

        // Sorting by id gives a stable order, and callers such as the account list build parallel
        // lists by the same index.
        String ordering = "_id_conta" + " ASC";

        db = banco.getReadableDatabase();
        Cursor cursor = db.query("contas",
                coluna,
                null,
                null,
                null,
                null,
                ordering,
                null);

        while (cursor.moveToNext()){
            Conta conta = new Conta(
                    cursor.getInt(cursor.getColumnIndex("_id_conta")),
                    cursor.getString(cursor.getColumnIndex("nome_conta")),
                    cursor.getString(cursor.getColumnIndex("saldo_inicial"))
            );
            contas.add(conta);
        }
        cursor.close();
        db.close();

        return contas;
    }

    public List<Conta> readValorTransacoes(){
        List<Conta> contas = new ArrayList<>();
        String [] coluna = new String[] {
                "_id_conta",
                "nome_conta",
                "saldo_inicial",
                "valor"
        };

        String ordering = "_id_conta" + " ASC";

        db = banco.getReadableDatabase();

        // The left outer join yields one row per matching transaction. An account with three
        // transactions therefore appears three times, and an account with none appears once with a
        // null valor.
        Cursor q = db.query("contas" + " LEFT OUTER JOIN transacoes ON contas._id_conta=transacoes._id",
                coluna,
                null,
                null,
                null,
                null,
                ordering,
                null);

        while(q.moveToNext()){
            // The four-argument Conta constructor receives valor before saldo_inicial.
            Conta conta = new Conta(
                    q.getInt(q.getColumnIndex("_id_conta")),
                    q.getString(q.getColumnIndex("nome_conta")),
                    q.getString(q.getColumnIndex("valor")),
                    q.getString(q.getColumnIndex("saldo_inicial"))
            );
            contas.add(conta);
        }
        q.close();
        db.close();
        return contas;
    }

    /**
     * Returns an open cursor, which the caller closes after reading; it is moved to its first row
     * so a match can be read at once.
     */
    public Cursor read(int id_conta){

        String where = "_id_conta" + "=?";
        String[] whereArgs = new String[] {
                String.valueOf(id_conta)
        };
        String [] coluna = new String[] {
                "_id_conta",
                "nome_conta",
                "saldo_inicial"
        };

        db = banco.getReadableDatabase();

        Cursor q = db.query("contas",
                coluna,
                where,
                whereArgs,
                null,
                null,
                null,
                null);

        if(q!=null){
            q.moveToFirst();
        }
        db.close();

        return q;
    }

    public Boolean update(Conta conta){
        String where = "_id_conta" + "=?";
        String[] whereArgs = new String[] {
                String.valueOf(conta.getId())
        };

        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("nome_conta", conta.getNome());
        // Only the name and starting balance are written; the id is used only in the where clause.
        values.put("saldo_inicial", conta.getSaldoInicial());
        int count = db.update(
                "contas",
                values,
                where,
                whereArgs
        );
        db.close();
        // A count of 0, when no row has that id, returns false.
        if(count < 1) return false; else return true;
    }

    public Boolean delete(int id_conta){
        db = banco.getWritableDatabase();

        String where = "_id_conta" + "=?";
        String[] whereArgs = new String[] {
                String.valueOf(id_conta)
        };

        // As in update, a count of 0 rows deleted returns false.
        int count = db.delete("contas", where, whereArgs);
        db.close();

        if(count < 1) {
            return false;
        }else {
            return true;
        }
    }

}
