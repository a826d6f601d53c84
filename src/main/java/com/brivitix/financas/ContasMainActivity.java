/*
 * Shows every account with its current balance. The floating button opens ContaActivity without an
 * id, so it creates a new account, and the edit menu item opens EditarContasActivity. onResume
 * rebuilds the list from the database each time the screen returns, so changes made in the other
 * screens appear. Each account's balance is its starting balance adjusted by that account's
 * transactions, gathered into a list parallel to the accounts that the adapter reads by position.
 */
package com.brivitix.financas;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContasMainActivity extends AppCompatActivity {

    TextView txv_sem_contas_main;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private ContasMainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contas_main);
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
        txv_sem_contas_main = findViewById(R.id.txv_sem_contas_main);
        mRecyclerView = findViewById(R.id.recyclerViewContasMain);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContasMainActivity.this, ContaActivity.class);
                ContasMainActivity.this.startActivity(intent);
            }
        });
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // A new layout manager and adapter are made on each resume instead of updating the old
        // adapter.
        mLayoutManager = new LinearLayoutManager(ContasMainActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        ContaDbController controller = new ContaDbController(ContasMainActivity.this);
        List<Conta> contaList = controller.read();

        List<Double> result = new ArrayList<>();

        // result.get(i) must hold the balance of contaList.get(i), because the adapter pairs the
        // two lists by index.
        for (int i=0; i<contaList.size(); i++){
            TransacoesDbController transacoesDbController = new TransacoesDbController(getApplicationContext());
            List<Transacoes> transacoesList = transacoesDbController.readContaWhereTimestamp(contaList.get(i).getId());

            // The stored starting balance is text and must parse as a double, or Double.valueOf
            // throws.
            double total = Double.valueOf(contaList.get(i).getSaldoInicial());

            // Type 1 subtracts and type 2 adds. Type 3 is a transfer, which adds when this account
            // is the destination and subtracts when it is the origin; other types are ignored. For
            // a start of 100 with a type 1 of 30, a type 2 of 50 and a transfer of 20 out, the
            // total is 100 - 30 + 50 - 20 = 100.
            for(int j=0; j<transacoesList.size(); j++) {
                if (transacoesList.get(j).getTipo() == 1) {
                    total -= Double.valueOf(transacoesList.get(j).getValor());
                } else if (transacoesList.get(j).getTipo() == 2) {
                    total += Double.valueOf(transacoesList.get(j).getValor());
                } else if (transacoesList.get(j).getTipo() == 3) {
                    // The destination is tested first, so a transfer whose origin and destination
                    // are both this account adds its value.
                    if (transacoesList.get(j).getId_conta_destino() == contaList.get(i).getId()) {
                        total += Double.valueOf(transacoesList.get(j).getValor());
                    } else if (transacoesList.get(j).getId_conta_origem() == contaList.get(i).getId()) {
                        total -= Double.valueOf(transacoesList.get(j).getValor());
                    }
                }
            }
            result.add(total);
        }

        adapter = new ContasMainAdapter(contaList, ContasMainActivity.this, mRecyclerView, result);
        mRecyclerView.setAdapter(adapter);
        // The "no accounts" text is visible unless at least one account exists.
        if(contaList.size()>0){
            txv_sem_contas_main.setVisibility(View.GONE);
        } else {
            txv_sem_contas_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contas_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.finish();
            return true;
        }
        if(id==R.id.action_editar_contas){
            Intent intent = new Intent(ContasMainActivity.this, EditarContasActivity.class);
            ContasMainActivity.this.startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return true;
    }


}
