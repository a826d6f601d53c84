/*
 * Stores, changes and reads rows of the SQLite "transacoes" table for a finance app, converting
 * between rows and Transacoes objects. Each public method opens a database handle from banco, does
 * one insert, update, delete or query, and closes the handle before returning. The read methods
 * differ only in their WHERE clause: all rows, the current month up to today, everything up to
 * today, tomorrow to the end of the month, a text match on the date joined with account and
 * category names, or one account. Ordinary transactions use id_conta, while transfers use
 * id_conta_origem and id_conta_destino, so separate insert and update methods exist for each kind.
 */
package com.brivitix.financas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransacoesDbController {
    /**
     * Shared by all methods and reassigned on every call. Each method opens it, uses it and closes
     * it, so no handle stays open between calls, and it never holds state from one call to the
     * next.
     */
    private SQLiteDatabase db;
    /**
     * Created once in the constructor. It is the only source of database handles, through
     * getWritableDatabase for writes and getReadableDatabase for reads.
     */
    private Banco banco;

    /**
     * Builds only the helper; no database is opened until a method runs.
     */
    public TransacoesDbController(Context context){
        banco = new Banco(context);
    }

    //INSERT
    public boolean insert(Transacoes transacoes){
        // Receives the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
        long resultado;
        db = banco.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tipo", transacoes.getTipo());
        values.put("valor", transacoes.getValor());
        values.put("descricao", transacoes.getDescricao());
        values.put("data", transacoes.getData());
        values.put("data_timestamp", transacoes.getDataTimestamp());
        // Only the ordinary account column is written here. id_conta_origem and id_conta_destino
        // are left out of values, so the new row gets whatever the table gives columns that are
        // absent from an insert.
        values.put("id_conta", transacoes.getId_conta());
        values.put("id_categoria", transacoes.getId_categoria());
        values.put("nota", transacoes.getNota());
        resultado = db.insert("transacoes", null, values);
        // The handle is closed before the result is checked because the result is already held in
        // a local variable.
        db.close();

        // Maps -1, the failure value, to false and any real row id to true.
        if (resultado ==-1){
            return false;
        }
        else{
            return true;
        }
    }
    //INSERT TRANSFERÊNCIA
    public boolean insertTransferencia(Transacoes transacoes){
        long resultado;
        db = banco.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tipo", transacoes.getTipo());
        values.put("valor", transacoes.getValor());
        values.put("descricao", transacoes.getDescricao());
        values.put("data", transacoes.getData());
        values.put("data_timestamp", transacoes.getDataTimestamp());
        // Unlike insert, this leaves out id_conta and writes the two transfer accounts instead.
        // Queries that filter or join on id_conta therefore see transfers only through the origin
        // and destination columns.
        values.put("id_categoria", transacoes.getId_categoria());
        values.put("id_conta_origem", transacoes.getId_conta_origem());
        values.put("id_conta_destino", transacoes.getId_conta_destino());
        values.put("nota", transacoes.getNota());
        // Transfers go into the same "transacoes" table as ordinary transactions; only the set of
        // filled columns tells them apart.
        resultado = db.insert("transacoes", null, values);
        db.close();

        if (resultado ==-1){
            return false;
        }
        else{
            return true;
        }
    }
    //READ
    public List<Transacoes> read(){
        List<Transacoes> transacoes = new ArrayList<Transacoes>();
        // The same eleven columns are read by every list method. The values are fetched by name
        // further down, so the order of this array does not matter.
        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        // Newest first by data_timestamp. The date column holds dd/MM/yyyy text, which would not
        // sort in calendar order.
        String ORDER_BY = "data_timestamp" +" DESC";

        db = banco.getReadableDatabase();
        Cursor cursor = db.query("transacoes", colunas, null, null, null, null, ORDER_BY, null);
        // The cursor starts before the first row, so moveToNext visits every row. An empty table
        // returns an empty list, never null.
        while (cursor.moveToNext()){
            // Column indexes are looked up by name for each row, so adding a column to colunas
            // does not shift the others.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));
            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes(   id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }
        // The cursor is closed before its database so both are released once the list is built;
        // the returned objects no longer depend on either.
        cursor.close();
        db.close();
        return transacoes;
    }
    //READ MES ATUAL
    public List<Transacoes> readMesAtual(){

        List<Transacoes> transacoes = new ArrayList<Transacoes>();
        //1 dia do mes
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY is set rather than cleared so the hour becomes 0 regardless of AM_PM. For
        // example, a call at 15 March 14:30:12.345 local time becomes 15 March 00:00:00.000 after
        // these four lines.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        // The day is moved last, so the example becomes 1 March 00:00:00.000 local time.
        // getTimeInMillis then gives the lower bound in milliseconds as a string.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String inicioMes = String.valueOf(cal.getTimeInMillis());

        //dia de hoje
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String dataHoje = sdf.format(date);
        String dataHoje_timestamp = Data.dataDMYToTimestamp(dataHoje);

        // Both ends are inclusive, so rows at exactly the start of the month or exactly at today's
        // timestamp are returned.
        String sql = "data_timestamp" + ">=? AND " +"data_timestamp"+ "<=?";
        // The order must match the placeholders: the first ? takes the month start and the second
        // takes today.
        String[] argumentos = {inicioMes, dataHoje_timestamp};

        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        String ORDER_BY = "data_timestamp" +" DESC";

        db = banco.getReadableDatabase();
        Cursor cursor = db.query("transacoes", colunas, sql, argumentos, null, null, ORDER_BY, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));
            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes(   id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }
        cursor.close();
        db.close();
        return transacoes;
    }
    //READ ATE DATA ATUAL
    public List<Transacoes> readAteDataAtual(){

        List<Transacoes> transacoes = new ArrayList<Transacoes>();
        //dia de hoje
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String dataHoje = sdf.format(date);
        String dataHoje_timestamp = Data.dataDMYToTimestamp(dataHoje);

        // There is only an upper bound, so every row dated up to and including today is returned,
        // from any earlier month or year.
        String sql = "data_timestamp" + " <=?";
        String[] argumentos = {dataHoje_timestamp};

        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        String ORDER_BY = "data_timestamp" +" DESC";

        db = banco.getReadableDatabase();
        Cursor cursor = db.query("transacoes", colunas, sql, argumentos, null, null, ORDER_BY, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));
            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes(   id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }
        cursor.close();
        db.close();
        return transacoes;
    }
    //READ DE AMANHA ATE O FIM DO MES
    public List<Transacoes> readAposDataAtualAReceberAPagar(){
        List<Transacoes> transacoes = new ArrayList<Transacoes>();
        /*ATUAL*/
        SimpleDateFormat sdfAtual = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String dataHoje = sdfAtual.format(date);
        /*AMANHÃ*/
        String dataHojePlus1 = Data.adicionaDiasData(dataHoje, 1, "dd/MM/yyyy");
        String dataHojePlus1_timestamp = Data.dataDMYToTimestamp(dataHojePlus1);

        /*FIM DO MES*/
        int diaFimMes = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        // The upper bound is midnight at the start of the last day, built the same way as the
        // month start in readMesAtual. On the last day of the month, tomorrow falls in the next
        // month, so the lower bound exceeds the upper one and no row can match.
        cal.set(Calendar.DAY_OF_MONTH, diaFimMes);
        String diaFimMes_timestamp = String.valueOf(cal.getTimeInMillis());

        /*SQL*/
        String sql = "data_timestamp" + ">=? AND " +"data_timestamp"+ "<=?";
        // The first ? takes tomorrow and the second takes the month's last day; today's own rows
        // are excluded by starting at tomorrow.
        String[] argumentos = {dataHojePlus1_timestamp, diaFimMes_timestamp};

        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        String ORDER_BY = "data_timestamp" +" DESC";

        db = banco.getReadableDatabase();
        Cursor cursor = db.query("transacoes", colunas, sql, argumentos, null, null, ORDER_BY, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));
            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes(   id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }
        cursor.close();
        db.close();
        return transacoes;
    }

    //READ JOIN CONTAS E CATEGORIAS
    public List<Transacoes> readJoinContasCategorias(String data){
        List<Transacoes> transacoes = new ArrayList<Transacoes>();

        // This matches text, not a timestamp range: the dd/MM/yyyy column is searched for the
        // given fragment anywhere inside it.
        String sql = "data" + " LIKE ?";
        // Wrapping in % makes a substring match; for example, "/07/" matches every row whose date
        // contains that month. A % or _ inside data also acts as a wildcard, and a null data
        // becomes the text "null" through string concatenation.
        String[] argumentos = {"%" + data + "%"};

        // The last two columns come from the joined contas and categorias tables, not from
        // transacoes.
        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota",
                "nome_conta",
                "nome_categoria"};
        String ORDER_BY = "data_timestamp" +" DESC";

        db = banco.getReadableDatabase();
        // Left outer joins keep every matching transaction even when its category or account has
        // no row. Transfers, which do not set id_conta, and transactions with no account match get
        // a null nome_conta, and the same applies to nome_categoria.
        Cursor cursor = db.query("transacoes" +
                                        " LEFT OUTER JOIN categorias ON transacoes.id_categoria=categorias._id_categoria" +
                                        " LEFT OUTER JOIN contas ON transacoes.id_conta=contas._id_conta",
                                 colunas, sql, argumentos, null, null, ORDER_BY, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data_dmy = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));
            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));

            String nome_conta = cursor.getString(cursor.getColumnIndex("nome_conta"));
            String nome_categoria = cursor.getString(cursor.getColumnIndex("nome_categoria"));

            Transacoes transacao;
            // The thirteen-argument constructor also carries the two joined names, which the other
            // read methods do not fill.
            transacao = new Transacoes(   id,
                    tipo,
                    valor,
                    descricao,
                    data_dmy,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota,
                    nome_conta,
                    nome_categoria);
           transacoes.add(transacao);
        }
        cursor.close();
        db.close();
        return transacoes;
    }


    //READ POR CONTA
    public List<Transacoes> readConta(int id_conta){
        List<Transacoes> transacoes = new ArrayList<Transacoes>();

        // A row matches if the account appears in any of its three account roles, so both ordinary
        // transactions and transfers into or out of the account are found.
        String sql = "id_conta" + "=? OR " +
                     "id_conta_destino" + "=? OR " +
                     "id_conta_origem" + "=?";

        // The same id is bound three times, once for each ? in the OR chain.
        String[] argumentos = { String.valueOf(id_conta),
                                String.valueOf(id_conta),
                                String.valueOf(id_conta)};

        String[] colunas = {   "_id",
                               "tipo",
                               "valor",
                               "descricao",
                               "data",
                               "data_timestamp",
                               "id_conta",
                               "id_categoria",
                               "id_conta_origem",
                               "id_conta_destino",
                               "nota"};
        db = banco.getReadableDatabase();
        // No ORDER_BY is passed here, so SQLite gives no guaranteed row order, unlike the other
        // list methods.
        Cursor cursor = db.query("transacoes", colunas, sql, argumentos, null, null, null, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));

            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));

            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes( id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }

        cursor.close();
        db.close();
        return transacoes;
    }
    //READ POR CONTA ATE A DATA DE HOJE
    public List<Transacoes> readContaWhereTimestamp(int id_conta){
        List<Transacoes> transacoes = new ArrayList<Transacoes>();

        //DATA DE HOJE
        SimpleDateFormat sdfAtual = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String dataHoje = sdfAtual.format(date);
        String dataHoje_timestamp = Data.dataDMYToTimestamp(dataHoje);

        // The parentheses are needed because AND binds tighter than OR. Without them, the date
        // limit would apply only to the id_conta branch, and transfers of any date would pass.
        String sql = "data_timestamp" + "<=? AND (" +
                "id_conta" + "=? OR " +
                "id_conta_destino" + "=? OR " +
                "id_conta_origem" + "=?)";

        // The order must follow the placeholders: today's timestamp first, then the account id
        // once for each of the three roles.
        String[] argumentos = { dataHoje_timestamp,
                String.valueOf(id_conta),
                String.valueOf(id_conta),
                String.valueOf(id_conta)};

        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        db = banco.getReadableDatabase();
        Cursor cursor = db.query("transacoes", colunas, sql, argumentos, null, null, null, null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            String data_timestamp = cursor.getString(cursor.getColumnIndex("data_timestamp"));

            int conta_id = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int categoria_id = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int conta_origem_id = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int conta_destino_id = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));

            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            Transacoes transacao;
            transacao = new Transacoes( id,
                    tipo,
                    valor,
                    descricao,
                    data,
                    data_timestamp,
                    conta_id,
                    categoria_id,
                    conta_origem_id,
                    conta_destino_id,
                    nota);
            transacoes.add(transacao);
        }

        cursor.close();
        db.close();
        return transacoes;
    }

    //READ CURSOR POR ID
    public Cursor read(int id){
        Cursor cursor;
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(id)};
        String[] colunas = {   "_id",
                "tipo",
                "valor",
                "descricao",
                "data",
                "data_timestamp",
                "id_conta",
                "id_categoria",
                "id_conta_origem",
                "id_conta_destino",
                "nota"};
        db = banco.getReadableDatabase();
        cursor = db.query("transacoes", colunas, sql, argumentos, null, null, null, null);
        if (cursor!=null){
            cursor.moveToFirst();
        }
        db.close();
        return cursor;
    }
    //UPDATE
    public boolean update(Transacoes transacoes){
        long resultado;
        // The row is matched on _id alone, so getId() must already hold the stored row id; an
        // object built for insert without one matches no row.
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(transacoes.getId())};
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tipo", transacoes.getTipo());
        values.put("valor", transacoes.getValor());
        values.put("descricao", transacoes.getDescricao());
        values.put("data", transacoes.getData());
        values.put("data_timestamp", transacoes.getDataTimestamp());
        values.put("id_conta", transacoes.getId_conta());
        values.put("id_categoria", transacoes.getId_categoria());
        values.put("nota", transacoes.getNota());

        resultado = db.update("transacoes", values, sql, argumentos);
        db.close();
        // db.update returns the number of rows changed, so 0, meaning no row had that id, gives
        // false.
        if (resultado < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //UPDATE TRANSFERÊNCIA
    public boolean updateTransferencia(Transacoes transacoes){
        long resultado;
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(transacoes.getId())};
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tipo", transacoes.getTipo());
        values.put("valor", transacoes.getValor());
        values.put("descricao", transacoes.getDescricao());
        values.put("data", transacoes.getData());
        values.put("data_timestamp", transacoes.getDataTimestamp());
        values.put("id_conta_origem", transacoes.getId_conta_origem());
        values.put("id_conta_destino", transacoes.getId_conta_destino());
        values.put("nota", transacoes.getNota());

        resultado = db.update("transacoes", values, sql, argumentos);
        db.close();
        if (resultado < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //UPDATE CONTA
    public Boolean updateConta(int id, int id_conta){
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(id)};
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id_conta", id_conta);

        int resultado = db.update("transacoes", values, sql, argumentos);
        db.close();
        if (resultado < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //UPDATE CATEGORIA
    public Boolean updateCategoria(int id, int id_categoria){
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(id)};
        db = banco.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id_categoria", id_categoria);

        int resultado = db.update("transacoes", values, sql, argumentos);
        db.close();
        if (resultado < 1){
            return false;
        }
        else{
            return true;
        }
    }
    //DELETE
    public boolean delete(int id){

        db = banco.getWritableDatabase();
        String sql = "_id" + "=?";
        String[] argumentos = {String.valueOf(id)};
        int resultado = db.delete("transacoes", sql, argumentos);
        db.close();

        if (resultado < 1){
            return false;
        }
        else{
            return true;
        }
    }
}
