/*
 * Edits a single account. With an "idConta" extra it loads that row's name and starting balance so
 * they can be changed or deleted; without one it creates a new account. The field idConta carries
 * this mode through every handler, with -1 meaning new, so onPrepareOptionsMenu hides delete and
 * the save action chooses insert over update. A text watcher passes each edit of the balance field
 * through PerfectDecimal, which cuts it to at most seven digits before the point and two after.
 * Saving or a successful delete finishes the activity, while failures and blocked deletes only
 * show a toast.
 */
package com.brivitix.financas;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

public class ContaActivity extends AppCompatActivity {

    EditText edtx_valor_nova_conta;
    EditText edtx_nome_nova_conta;
    /**
     * Stays -1 unless the intent carries "idConta"; both the menu setup and the save action test
     * for -1 to tell a new account from an existing one.
     */
    int idConta = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conta);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If the toolbar yields no action bar, the NullPointerException closes the screen instead
        // of letting it crash.
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException e) {
            this.finish();
        }
        edtx_valor_nova_conta = findViewById(R.id.edtx_valor_nova_conta);
        edtx_nome_nova_conta = findViewById(R.id.edtx_nome_nova_conta);
        Intent intent = getIntent();
        if(intent.hasExtra("idConta")){
            Bundle bundle = intent.getExtras();
            try {
                idConta = bundle.getInt("idConta");
            } catch (NullPointerException e) {
                this.finish();
            }

            ContaDbController dbController = new ContaDbController(getApplicationContext());
            // The controller's read has already moved the cursor to its first row, so the columns
            // can be read here without moving it again.
            Cursor cursor = dbController.read(idConta);

            String nome = cursor.getString(cursor.getColumnIndex
                    ("nome_conta"));
            String saldo_inicial = cursor.getString(cursor.getColumnIndex
                    ("saldo_inicial"));
            cursor.close();
            // Setting the balance text here triggers no reformatting, because the watcher is
            // attached only afterwards.
            edtx_valor_nova_conta.setText(saldo_inicial);
            edtx_nome_nova_conta.setText(nome);

        }
        edtx_valor_nova_conta.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String perfectedString;
                String sum = edtx_valor_nova_conta.getText().toString();
                // An empty field is left alone, since PerfectDecimal reads the first character and
                // needs at least one.
                if(sum.isEmpty()) {
                } else {
                    perfectedString = PerfectDecimal(sum, 7, 2);  //(str, NumberBeforeDecimalPoint, NumberAfterDecimalPoint )

                    // only set the text when it changed, otherwise setText would trigger this watcher endlessly
                    if(!perfectedString.equals(sum)) {
                        edtx_valor_nova_conta.setText(perfectedString);
                        // After the text is replaced, the cursor is placed after the last
                        // character so typing continues at the end.
                        int setselection = edtx_valor_nova_conta.getText().length();
                        edtx_valor_nova_conta.setSelection(setselection);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_conta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            ContaActivity.this.finish();
            return true;
        }

        // Deleting is refused while readConta still returns transactions for this account, so no
        // transaction is left referring to a removed account.
        if (id == R.id.action_deletar) {
            TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
            List<Transacoes> transacoesList = transacoesDbController.readConta(idConta);
            if(transacoesList.size()==0) {
                ContaDbController dbController = new ContaDbController(getApplicationContext());
                Boolean deletar = dbController.delete(idConta);
                if(deletar) {
                    ContaActivity.this.finish();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_erro_deletar_conta), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_conta_ainda_usada), Toast.LENGTH_LONG).show();
            }
        }
        if(id==R.id.action_salvar){
            String saldo_inicial = edtx_valor_nova_conta.getText().toString().trim();
            String nomeConta = edtx_nome_nova_conta.getText().toString().trim();
            // Both fields are checked after trimming; a blank one shows a toast and returns true,
            // which keeps the screen open with the other input intact.
            if(saldo_inicial==null || saldo_inicial.isEmpty()){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_saldo_inicial_nova_conta_vazio), Toast.LENGTH_LONG).show();
                return true;
            }
            if(nomeConta==null || nomeConta.isEmpty()){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nome_nova_conta), Toast.LENGTH_LONG).show();
                return true;
            }
            // The same Conta is built for both paths, and only an existing account gets its id set
            // before update, which matches rows by that id.
            Conta novaConta = new Conta(nomeConta, saldo_inicial);
            ContaDbController dbController = new ContaDbController(getApplicationContext());
            if(idConta==-1) {
                if (dbController.insert(novaConta)) {
                    ContaActivity.this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_inserir_conta), Toast.LENGTH_LONG).show();
                }
            }else{
                novaConta.setId(idConta);
                Boolean atualizar = dbController.update(novaConta);
                if(atualizar){
                    ContaActivity.this.finish();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.erro_atualizar_conta), Toast.LENGTH_LONG).show();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides delete for a new account, where there is no row to remove.
        if(idConta==-1){
            menu.findItem(R.id.action_deletar).setVisible(false);
        }
        return true;
    }

    //amounttextwatcher
    public String PerfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL) {
        // Truncates rather than rounds, copying characters until a limit is passed. A leading
        // point gets a zero, so ".5" becomes "0.5". For "12.345" with limits 7 and 2, the digits 1
        // and 2 give up=2, the point sets after, 3 and 4 give decimal=2, and 5 makes decimal 3, so
        // "12.34" is returned. An eighth digit before the point likewise returns only the first
        // seven.
        if (str.charAt(0) == '.') {
            str = "0" + str;
        }
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        char t;
        while (i < max) {
            t = str.charAt(i);
            // Until a point is seen, each character counts toward the integer part; after that,
            // each counts toward the decimal part.
            if (t != '.' && after == false) {
                up++;
                if (up > MAX_BEFORE_POINT) return rFinal;
            } else if (t == '.') {
                after = true;

            } else {
                decimal++;
                if (decimal > MAX_DECIMAL)
                    return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }
        return rFinal;
    }


}
