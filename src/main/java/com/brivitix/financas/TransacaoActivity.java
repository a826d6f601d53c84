/*
 * Drives the screen that creates, edits and deletes one financial transaction of three kinds,
 * picked by the "TRANSACAO" extra: expense (1), income (2) or transfer (3). onCreate binds only
 * the chosen kind's fields, wires their date pickers and amount limiting, and fills the form from
 * the stored row when an "idTrasacao" extra is present. onResume then shows that kind's layout and
 * toolbar color. Account, category and transfer-account choices come back from child screens
 * through onActivityResult and land in id fields that use -1 for "not set". The save menu action
 * checks those ids and the dates picked or loaded, then inserts or updates through
 * TransacoesDbController and closes the screen on success.
 */
package com.brivitix.financas;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TransacaoActivity extends AppCompatActivity {

    /**
     * Kept as a field because onResume recolors it for the current transaction type, after
     * onCreate has installed it as the action bar.
     */
    Toolbar toolbar;

    /**
     * One included layout per transaction type; onResume makes exactly one of them visible for
     * types 1 to 3 and hides the other two.
     */
    View include_transacao1, include_transacao2, include_transacao3;

    /**
     * 1 means expense, 2 income and 3 transfer; any other value matches no branch, so no form
     * fields are bound and onResume leaves the layouts unchanged.
     */
    int tipoTransacao;

    /**
     * -1 is the "not set" marker: idTransacao stays -1 for a new transaction and switches the save
     * action from insert to update, while the other ids stay -1 until a child screen or edit-mode
     * loading fills them, which the save checks rely on.
     */
    int idContaOrigem = -1, idContaDestino = -1, idTransacao = -1, idCategoria = -1, idConta = -1;

    /**
     * Hold the chosen date as plain dd/MM/yyyy text, apart from the displayed text that carries a
     * weekday prefix; save checks and converts these fields, never the EditText content, so a date
     * counts as set only once the picker or edit-mode loading has filled them.
     */
    String data_receita, data_despesa, data_transferencia;

    /**
     * Only the group matching tipoTransacao is looked up in onCreate; the others stay null for the
     * life of the screen.
     */
    EditText edtx_valor_receita, edtx_descricao_receita, edtx_data_receita;
    EditText edtx_valor_despesa, edtx_descricao_despesa, edtx_data_despesa;
    EditText edtx_valor_transferencia, edtx_descricao_transferencia, edtx_data_transferencia, edtx_conta_origem, edtx_conta_destino;
    EditText edtx_nota_despesa, edtx_nota_receita, edtx_nota_transferencia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transacao);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null when no action bar is installed; that null pointer
        // is caught here and the screen is closed instead of crashing.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException e) {
            finish();
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // getExtras returns null when the intent carries no extras, which is caught here; a bundle
        // lacking the key yields 0 from getInt, a type that matches no branch below.
        try {
            tipoTransacao = bundle.getInt("TRANSACAO");
        } catch (NullPointerException e) {
            finish();
        }

        // All three containers are looked up whatever the type, because onResume toggles the
        // visibility of every one of them.
        include_transacao1 = findViewById(R.id.include_nova_transacao1);
        include_transacao2 = findViewById(R.id.include_nova_transacao2);
        include_transacao3 = findViewById(R.id.include_nova_transacao3);

        //Tipo de transação - 1 Despesa
        if(tipoTransacao == 1){
            edtx_valor_despesa = findViewById(R.id.edtx_valor_despesa);
            edtx_descricao_despesa = findViewById(R.id.edtx_descricao_despesa);
            edtx_data_despesa = findViewById(R.id.edtx_data_despesa);
            edtx_nota_despesa = findViewById(R.id.edtx_nota_despesa);

            // Tapping the date field opens a picker rather than accepting typed text, so
            // data_despesa is written only by the picker or by edit-mode loading.
            edtx_data_despesa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog starts on today's date, read fresh on each tap.
                    Calendar calendar = Calendar.getInstance();
                    int ano = calendar.get(Calendar.YEAR);
                    int mes = calendar.get(Calendar.MONTH);
                    int dia = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(TransacaoActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            // The weekday is formatted in the device's default locale, so its
                            // abbreviation follows the user's language.
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE", Locale.getDefault());
                            Calendar calendar1 = Calendar.getInstance();
                            // DatePicker reports months from 0 like Calendar does, so the values
                            // pass straight through; month index 0 comes out as "01" in the MM
                            // pattern.
                            calendar1.set(year, month, dayOfMonth);
                            String dia_semana = simpleDateFormat1.format(calendar1.getTime());

                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                            // The plain dd/MM/yyyy value goes into the field that save validates
                            // and turns into a timestamp.
                            data_despesa = simpleDateFormat2.format(calendar1.getTime());

                            // Only the displayed text gets the weekday prefix, as in "<weekday>,
                            // dd/MM/yyyy"; the stored field keeps the bare date.
                            String data = dia_semana + ", " + data_despesa;

                            edtx_data_despesa.setText(data);
                        }
                    }, ano, mes, dia);
                    datePickerDialog.setTitle("Selecione a data");
                    datePickerDialog.show();
                }
            });

            // Trims the amount to at most 7 digits before the point and 2 after it while the user
            // types.
            edtx_valor_despesa.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String valor = edtx_valor_despesa.getText().toString();

                    // An empty field is left alone; the guard matters because PerfectDecimal reads
                    // the first character and would throw on an empty string.
                    if(valor.isEmpty()){
                        return;
                    }

                    // With limits 7 and 2, "12345678" becomes "1234567", "10.999" becomes "10.99"
                    // and ".5" becomes "0.5".
                    String valor_corrigido = PerfectDecimal(valor, 7, 2);

                    // atualiza o campo se o valor precisou ser corrigido
                    if (!valor_corrigido.equals(valor)) {
                        edtx_valor_despesa.setText(valor_corrigido);
                        // setText moves the cursor back to the start, so it is put at the end to
                        // let typing continue where it was.
                        int selection = edtx_valor_despesa.getText().length();
                        edtx_valor_despesa.setSelection(selection);
                    }
                }
            });
        }

        //Tipo de transação - 2 Receita
        else if(tipoTransacao == 2){
            // Same wiring as the expense branch, but writing the income fields and data_receita.
            edtx_valor_receita = findViewById(R.id.edtx_valor_receita);
            edtx_descricao_receita = findViewById(R.id.edtx_descricao_receita);
            edtx_data_receita = findViewById(R.id.edtx_data_receita);
            edtx_nota_receita = findViewById(R.id.edtx_nota_receita);

            edtx_data_receita.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int ano = calendar.get(Calendar.YEAR);
                    int mes = calendar.get(Calendar.MONTH);
                    int dia = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(TransacaoActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE", Locale.getDefault());
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.set(year, month, dayOfMonth);
                            String dia_semana = simpleDateFormat1.format(calendar1.getTime());

                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                            data_receita = simpleDateFormat2.format(calendar1.getTime());

                            String data = dia_semana + ", " + data_receita;

                            edtx_data_receita.setText(data);
                        }
                    }, ano, mes, dia);
                    datePickerDialog.setTitle("Selecione a data");
                    datePickerDialog.show();
                }
            });

            // Same 7 and 2 digit limit as the expense amount, applied to the income field.
            edtx_valor_receita.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String valor = edtx_valor_receita.getText().toString();

                    if(valor.isEmpty()){
                        return;
                    }

                    String valor_corrigido = PerfectDecimal(valor, 7, 2);

                    // atualiza o campo se o valor precisou ser corrigido
                    if (!valor_corrigido.equals(valor)) {
                        edtx_valor_receita.setText(valor_corrigido);
                        int selection = edtx_valor_receita.getText().length();
                        edtx_valor_receita.setSelection(selection);
                    }
                }
            });
        }

        //Tipo de transação - 3 Transferência
        else if(tipoTransacao == 3){
            // Besides the expense-style fields, transfers bind an origin and a destination account
            // field that open a chooser screen instead of taking text.
            edtx_valor_transferencia = findViewById(R.id.edtx_valor_transferencia);
            edtx_descricao_transferencia = findViewById(R.id.edtx_descricao_transferencia);
            edtx_data_transferencia = findViewById(R.id.edtx_data_transferencia);
            edtx_conta_origem = findViewById(R.id.edtx_conta_origem);
            edtx_conta_destino = findViewById(R.id.edtx_conta_destino);
            edtx_nota_transferencia = findViewById(R.id.edtx_nota_transferencia);

            edtx_data_transferencia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int ano = calendar.get(Calendar.YEAR);
                    int mes = calendar.get(Calendar.MONTH);
                    int dia = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(TransacaoActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEE", Locale.getDefault());
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.set(year, month, dayOfMonth);
                            String dia_semana = simpleDateFormat1.format(calendar1.getTime());

                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                            data_transferencia = simpleDateFormat2.format(calendar1.getTime());

                            String data = dia_semana + ", " + data_transferencia;

                            edtx_data_transferencia.setText(data);
                        }
                    }, ano, mes, dia);
                    datePickerDialog.setTitle("Selecione a data");
                    datePickerDialog.show();
                }
            });

            // Same 7 and 2 digit limit as the other amount fields.
            edtx_valor_transferencia.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String valor = edtx_valor_transferencia.getText().toString();

                    if(valor.isEmpty()){
                        return;
                    }

                    String valor_corrigido = PerfectDecimal(valor, 7, 2);

                    // atualiza o campo se o valor precisou ser corrigido
                    if (!valor_corrigido.equals(valor)) {
                        edtx_valor_transferencia.setText(valor_corrigido);
                        int selection = edtx_valor_transferencia.getText().length();
                        edtx_valor_transferencia.setSelection(selection);
                    }
                }
            });

            // Request code 3 marks the result as the origin account; onActivityResult stores it in
            // idContaOrigem and shows its name.
            edtx_conta_origem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SelecionarContaTransferenciaActivity.class);
                    startActivityForResult(intent, 3);
                }
            });

            // The same chooser opened with request code 4, so its result goes to idContaDestino
            // instead.
            edtx_conta_destino.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SelecionarContaTransferenciaActivity.class);
                    startActivityForResult(intent, 4);
                }
            });
        }

        //Pega o id da transação existente para permitir a edição
        if(intent.hasExtra("idTrasacao")) {
            idTransacao = bundle.getInt("idTrasacao");
            TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
            // The row is read by column name; every value is copied out before the cursor is
            // closed a few lines below.
            Cursor cursor = transacoesDbController.read(idTransacao);

            String valor = cursor.getString(cursor.getColumnIndex("valor"));
            String descricao = cursor.getString(cursor.getColumnIndex("descricao"));
            String data = cursor.getString(cursor.getColumnIndex("data"));
            int id_conta = cursor.getInt(cursor.getColumnIndex("id_conta"));
            int id_categoria = cursor.getInt(cursor.getColumnIndex("id_categoria"));
            int id_conta_origem = cursor.getInt(cursor.getColumnIndex("id_conta_origem"));
            int id_conta_destino = cursor.getInt(cursor.getColumnIndex("id_conta_destino"));
            String nota = cursor.getString(cursor.getColumnIndex("nota"));
            cursor.close();

            //Define os valores para atualizar a transação fazendo alterações
            if(tipoTransacao == 1){
                edtx_valor_despesa.setText(valor);
                edtx_descricao_despesa.setText(descricao);
                // The stored date text is shown as-is, without the weekday prefix the picker adds,
                // and is copied into data_despesa so saving works without picking the date again.
                edtx_data_despesa.setText(data);
                edtx_nota_despesa.setText(nota);

                data_despesa = data;
                // Restoring account and category lets save validation pass and lets the menu
                // choosers receive the current selection.
                idConta = id_conta;
                idCategoria = id_categoria;
            } else if(tipoTransacao == 2) {
                edtx_valor_receita.setText(valor);
                edtx_descricao_receita.setText(descricao);
                edtx_data_receita.setText(data);
                edtx_nota_receita.setText(nota);

                data_receita = data;
                idConta = id_conta;
                idCategoria = id_categoria;
            } else if(tipoTransacao == 3) {
                // A transfer row stores only account ids, so each account's name is looked up to
                // show in its field.
                ContaDbController contaDbController = new ContaDbController(getApplicationContext());
                Cursor cursor1 = contaDbController.read(id_conta_origem);
                Cursor cursor2 = contaDbController.read(id_conta_destino);

                // The ids are kept for save, which rejects -1 and equal values.
                idContaOrigem = id_conta_origem;
                idContaDestino = id_conta_destino;

                String conta_origem = cursor1.getString(cursor1.getColumnIndex("nome_conta"));
                String conta_destino = cursor2.getString(cursor2.getColumnIndex("nome_conta"));
                cursor1.close();
                cursor2.close();

                edtx_valor_transferencia.setText(valor);
                edtx_descricao_transferencia.setText(descricao);
                edtx_data_transferencia.setText(data);
                edtx_conta_origem.setText(conta_origem);
                edtx_conta_destino.setText(conta_destino);
                edtx_nota_transferencia.setText(nota);

                data_transferencia = data;
            }
        }
    }

    /**
     * Runs after onCreate and again each time a chooser screen returns, so the layout and color
     * are reapplied every time the screen comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Define o layout e toolbar a ser usado de acordo com o tipo de transação
        if (tipoTransacao == 1) {
            include_transacao1.setVisibility(View.VISIBLE);
            include_transacao2.setVisibility(View.GONE);
            include_transacao3.setVisibility(View.GONE);
            toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        } else if (tipoTransacao == 2) {
            include_transacao1.setVisibility(View.GONE);
            include_transacao2.setVisibility(View.VISIBLE);
            include_transacao3.setVisibility(View.GONE);
            toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorGreen));
        } else if (tipoTransacao == 3) {
            include_transacao1.setVisibility(View.GONE);
            include_transacao2.setVisibility(View.GONE);
            include_transacao3.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorPurple));
        }
    }

    /**
     * Request codes 1 and 2 come from the account and category menu actions, and 3 and 4 from the
     * origin and destination fields; a result other than RESULT_OK leaves every id unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Pega o Id da Categoria ou Conta através da Intent e define de acordo com o REQUEST_CODE criado
        switch (requestCode) {
            // Account chosen for an expense or income.
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra("idConta"))
                        idConta = bundle.getInt("idConta");
                }
                break;

            // Category chosen for an expense or income.
            case 2:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra("idCategoria"))
                        idCategoria = bundle.getInt("idCategoria");
                }
                break;

            // Origin account for a transfer; its name is read again from the database so the field
            // shows the new choice.
            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra("idConta")) {
                        idContaOrigem = bundle.getInt("idConta");

                        ContaDbController contaDbController = new ContaDbController(this);
                        Cursor cursor = contaDbController.read(idContaOrigem);
                        String nomeConta = cursor.getString(cursor.getColumnIndex("nome_conta"));
                        cursor.close();

                        edtx_conta_origem.setText(nomeConta);
                    }
                }
                break;

            // Destination account, handled like the origin but stored in idContaDestino and shown
            // in the destination field.
            case 4:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra("idConta")) {
                        idContaDestino = bundle.getInt("idConta");

                        ContaDbController contaDbController = new ContaDbController(this);
                        Cursor cursor = contaDbController.read(idContaDestino);
                        String nomeConta = cursor.getString(cursor.getColumnIndex("nome_conta"));
                        cursor.close();

                        edtx_conta_destino.setText(nomeConta);
                    }
                }
                break;
        }
    }

    /**
     * onPrepareOptionsMenu then hides items that do not apply to the current transaction.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_transacao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action below except the account and category choosers, which fall through, returns
        // true to mark the item as handled.
        int id = item.getItemId();

        //Voltar
        if(id == android.R.id.home) {
            finish();
            return true;

            //Deletar transação e fecha a tela se der certo.
        } else if(id == R.id.action_deletar){
            TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
            if(transacoesDbController.delete(idTransacao)) {
                finish();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_erro_deletar_transacao), Toast
                        .LENGTH_LONG).show();
            }

            //Seleção de Contas
        } else if(id == R.id.action_contas){
            // The chooser receives the current account, if any, so it can show the present choice;
            // idTransacao is added only when editing, and tipoTransacao always is.
            Intent intent = new Intent(this, ContasTransacaoActivity.class);
            Bundle bundle = new Bundle();
            if (idTransacao != -1){
                bundle.putInt("idTransacao", idTransacao);
                if(idConta != -1)
                    bundle.putInt("idConta", idConta);
            } else {
                if(idConta != -1)
                    bundle.putInt("idConta", idConta);
            }
            bundle.putInt("tipoTransacao", tipoTransacao);

            intent.putExtras(bundle);

            // Request code 1 routes the chosen account back to idConta in onActivityResult.
            startActivityForResult(intent, 1);
            return true;

            //Seleção de Cateogrias
        } else if(id == R.id.action_categoria){
            Intent intent = new Intent(this, CategoriaTransacaoActivity.class);
            Bundle bundle = new Bundle();
            if (idTransacao != -1){
                bundle.putInt("idTransacao", idTransacao);
                if(idCategoria != -1)
                    bundle.putInt("idCategoria", idCategoria);
            } else {
                if(idCategoria != -1)
                    bundle.putInt("idCategoria", idCategoria);
            }
            bundle.putInt("tipoTransacao", tipoTransacao);

            intent.putExtras(bundle);

            startActivityForResult(intent, 2);
            return true;

            //Salvar ou atualizar. Depende se a transação existe ou não.
        } else if(id == R.id.action_salvar){
            // Expense save: checks run in order account, category, amount, description and date,
            // and the first failure shows a toast and returns, keeping the form open.
            if(tipoTransacao == 1){
                String valor = edtx_valor_despesa.getText().toString().trim();
                String descricao = edtx_descricao_despesa.getText().toString().trim();
                String nota = edtx_nota_despesa.getText().toString().trim();

                if(idConta == -1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_defina_conta), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(idCategoria == -1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_defina_categoria), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(valor == null || valor.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.valor_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(descricao == null || descricao.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.descricao_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(data_despesa == null || data_despesa.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.data_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                //nota pode ser nula

                String data_timestamp = Data.dataDMYToTimestamp(data_despesa);

                Transacoes transacoes = new Transacoes(tipoTransacao, valor, descricao, data_despesa, data_timestamp, idConta, idCategoria, nota);

                TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
                // idTransacao of -1 means a new row is inserted; otherwise the loaded row is
                // updated.
                if(idTransacao == -1){
                    if(transacoesDbController.insert(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_inserir_receita), Toast
                                .LENGTH_LONG).show();
                    }
                } else {
                    // The id must be set before update so it targets the row loaded in onCreate.
                    transacoes.setId(idTransacao);
                    transacoes.setDataTimestamp(Data.dataDMYToTimestamp(data_despesa));
                    if(transacoesDbController.update(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_atualizar_receita), Toast
                                .LENGTH_LONG).show();
                    }
                }


            } else if(tipoTransacao == 2){
                // Income save follows the same checks and insert-or-update path as the expense
                // branch, reading the income fields and data_receita.
                String valor = edtx_valor_receita.getText().toString().trim();
                String descricao = edtx_descricao_receita.getText().toString().trim();
                String nota = edtx_nota_receita.getText().toString().trim();

                if(idConta == -1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_defina_conta), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(idCategoria == -1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_defina_categoria), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(valor == null || valor.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.valor_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(descricao == null || descricao.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.descricao_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(data_receita == null || data_receita.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.data_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                //nota pode ser nula

                String data_timestamp = Data.dataDMYToTimestamp(data_receita);

                Transacoes transacoes = new Transacoes(tipoTransacao, valor, descricao, data_receita, data_timestamp, idConta, idCategoria, nota);

                TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
                if(idTransacao == -1){
                    if(transacoesDbController.insert(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_inserir_receita), Toast
                                .LENGTH_LONG).show();
                    }
                } else {
                    transacoes.setId(idTransacao);
                    transacoes.setDataTimestamp(Data.dataDMYToTimestamp(data_receita));
                    if(transacoesDbController.update(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_atualizar_receita), Toast
                                .LENGTH_LONG).show();
                    }
                }


            } else if(tipoTransacao == 3){
                // Transfer save needs no account or category from the menu; it uses the origin and
                // destination chosen in the form.
                String valor = edtx_valor_transferencia.getText().toString().trim();
                String descricao = edtx_descricao_transferencia.getText().toString().trim();
                int id_conta_origem = idContaOrigem;
                int id_conta_destino = idContaDestino;
                String nota = edtx_nota_transferencia.getText().toString().trim();

                // Checks run in order amount, description, date, both accounts chosen, then
                // accounts different; the first failure shows a toast and keeps the form open.
                if(valor == null || valor.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.valor_transferencia_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(descricao == null || descricao.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.descricao_transferencia_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(data_transferencia == null || data_transferencia.isEmpty()){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.data_receita_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(id_conta_origem == -1 || id_conta_destino == -1){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.conta_origem_destino_vazio), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                else if(id_conta_origem == id_conta_destino){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.conta_origem_destino_iguais), Toast
                            .LENGTH_LONG).show();
                    return true;
                }
                //nota pode ser nula

                String data_timestamp = Data.dataDMYToTimestamp(data_transferencia);

                // idCategoria passed here stays -1 for transfers, since the category action is
                // hidden and edit-mode loading never sets it for type 3.
                Transacoes transacoes = new Transacoes(tipoTransacao, valor, descricao, data_transferencia, data_timestamp,
                        idCategoria, idContaOrigem, idContaDestino, nota);

                TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
                // Transfers use their own insert and update methods, chosen the same way by
                // whether idTransacao is -1.
                if(idTransacao == -1){
                    if(transacoesDbController.insertTransferencia(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_inserir_transferencia), Toast
                                .LENGTH_LONG).show();
                    }
                } else {
                    transacoes.setId(idTransacao);
                    transacoes.setDataTimestamp(Data.dataDMYToTimestamp(data_transferencia));
                    if(transacoesDbController.updateTransferencia(transacoes)) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_atualizar_receita), Toast
                                .LENGTH_LONG).show();
                    }
                }
            }

            // Save always reports the item as handled, whether it succeeded, failed or stopped at
            // a check.
            return true;
        }

        // Items not matched above, including the account and category choosers after they start,
        // are passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    //Define a visibilidade das opções do menu caso a transação exista ou seja do tipo transferencia.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A new transaction has nothing to delete, so the delete action is hidden.
        if(idTransacao == -1){
            MenuItem item1 = menu.findItem(R.id.action_deletar);
            item1.setVisible(false);
        }

        // Transfers pick accounts through their own form fields, so the account and category
        // actions are hidden.
        if(tipoTransacao == 3){
            MenuItem item1 = menu.findItem(R.id.action_contas);
            MenuItem item2 = menu.findItem(R.id.action_categoria);

            item1.setVisible(false);
            item2.setVisible(false);
        }

        return true;
    }

    /* Limita o valor a MAX_BEFORE_POINT dígitos antes do ponto e MAX_DECIMAL dígitos depois dele,
    cortando o que passar do limite.
     */
    public String PerfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL){
        // A leading point gets a "0" in front, which counts toward the digit limit before the
        // point: ".75" becomes "0.75".
        if(str.charAt(0) == '.') str = "0"+str;
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        char t;
        // up counts characters before the point and decimal counts those after it; after turns
        // true once a point is seen.
        while(i < max){
            t = str.charAt(i);
            // Every non-point character before the point counts; with a limit of 7 the eighth one
            // ends the copy, so "12345678" returns "1234567".
            if(t != '.' && after == false){
                up++;
                if(up > MAX_BEFORE_POINT) return rFinal;
            }
            else if(t == '.'){
                after = true;
            }
            else{
                // With a limit of 2 the third decimal ends the copy: "3.141" returns "3.14".
                decimal++;
                if(decimal > MAX_DECIMAL)
                    return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }
        return rFinal;
    }
}
