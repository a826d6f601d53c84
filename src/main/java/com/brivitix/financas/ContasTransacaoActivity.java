/*
 * Lists all accounts so that one can be chosen for a transaction. It reads three optional extras,
 * the transaction type and the transaction and account ids, and hands the two ids together with
 * the accounts to ContasTransacaoAdapter, which handles the choice. The ids default to -1 when
 * absent, while tipoTransacao keeps the int default of 0.
 */
package com.brivitix.financas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class ContasTransacaoActivity extends AppCompatActivity {

    private RecyclerView recyclerViewContasTransacao;
    private TextView txv_sem_contas;
    int tipoTransacao, idTransacao = -1, idConta = -1;

    private List<Conta> listContas;

    private RecyclerView.LayoutManager mLayoutManager;

    private ContasTransacaoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contas_transacao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException e) {
            this.finish();
        }
        txv_sem_contas = findViewById(R.id.txv_sem_contas);
        recyclerViewContasTransacao = findViewById(R.id.recyclerViewContasTransacao);

        Intent intent = getIntent();
        // getExtras may be null when the intent has no extras, but then every hasExtra check below
        // is false and the bundle is never touched.
        Bundle bundle = intent.getExtras();
        if(intent.hasExtra("tipoTransacao")){
            try {
                // A failure reading an extra closes the screen rather than continuing with a
                // default.
                tipoTransacao = bundle.getInt("tipoTransacao");
            } catch (NullPointerException e) {
                this.finish();
            }
        }
        if(intent.hasExtra("idTransacao")){
            try {
                idTransacao = bundle.getInt("idTransacao");
            } catch (NullPointerException e) {
                this.finish();
            }
        }
        if(intent.hasExtra("idConta")){
            try {
                idConta = bundle.getInt("idConta");
            } catch (NullPointerException e) {
                this.finish();
            }
        }

        mLayoutManager = new LinearLayoutManager(ContasTransacaoActivity.this);
        recyclerViewContasTransacao.setLayoutManager(mLayoutManager);
        // The account list is read once here, so accounts added while this screen is open do not
        // appear until it is recreated.
        listContas = new ContaDbController(getApplicationContext()).read();
        // The "no accounts" text is only hidden here, never shown, so its visibility with an empty
        // list comes from the layout.
        if(listContas.size()>0){
            txv_sem_contas.setVisibility(View.GONE);
        }
        adapter = new ContasTransacaoAdapter(ContasTransacaoActivity.this, listContas, getApplicationContext(), recyclerViewContasTransacao,
                idTransacao, idConta);
        recyclerViewContasTransacao.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contas_transacao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home finishes the activity and still passes the item on to the superclass.
            ContasTransacaoActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
