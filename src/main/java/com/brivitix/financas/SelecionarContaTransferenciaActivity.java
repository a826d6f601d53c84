/*
 * Lists every account from ContaDbController so the user can pick one, and hides the empty-list
 * message when at least one account exists. Selection handling lives in
 * SelecionarContaTransferenciaAdapter, which receives this activity, the account list, the
 * application context and the RecyclerView. The up arrow in the action bar finishes the screen.
 */
package com.brivitix.financas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Escolhe a conta de origem ou de destino de uma transferência. O adapter devolve o id escolhido
 * em "idConta" com RESULT_OK.
 */
public class SelecionarContaTransferenciaActivity extends AppCompatActivity {

    private RecyclerView recyclerViewContasTransacao;
    private SelecionarContaTransferenciaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contas_transacao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If getSupportActionBar() returns null, the first call throws and the activity is marked
        // to finish, though the rest of onCreate still runs.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException e) {
            finish();
        }
        TextView txv_sem_contas = findViewById(R.id.txv_sem_contas);
        recyclerViewContasTransacao = findViewById(R.id.recyclerViewContasTransacao);
        recyclerViewContasTransacao.setLayoutManager(new LinearLayoutManager(this));

        List<Conta> listContas = new ContaDbController(getApplicationContext()).read();
        // The message is only touched for a non-empty list; with zero accounts it keeps the
        // visibility the layout gives it.
        if (listContas.size() > 0) {
            txv_sem_contas.setVisibility(View.GONE);
        }
        // The same list object checked above goes to the adapter, and the application context, not
        // the activity, is passed as its context argument.
        adapter = new SelecionarContaTransferenciaAdapter(this, listContas, getApplicationContext(), recyclerViewContasTransacao);
        recyclerViewContasTransacao.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
