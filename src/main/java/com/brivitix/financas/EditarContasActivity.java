/*
 * Shows the accounts returned by ContaDbController so they can be edited, with a placeholder text
 * when there are none. onCreate only sets up the toolbar and finds the views. onResume rebuilds
 * the list and its adapter each time the screen comes back, so changes made in the account screen
 * that EditarContasAdapter opens on a tap appear on return.
 */
package com.brivitix.financas;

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

public class EditarContasActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private EditarContasAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    TextView txv_sem_contas_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_contas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Configura o botão de voltar da barra de ação
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);  // set a custom icon for the default home button
        }catch (NullPointerException e){
            // getSupportActionBar() returns null when the theme supplies no action bar, and the
            // resulting NullPointerException closes this screen.
            finish();
        }

        txv_sem_contas_main = findViewById(R.id.txv_sem_contas_main);
        mRecyclerView = findViewById(R.id.recyclerViewEditarContas);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Gerenciador de layout
        mLayoutManager = new LinearLayoutManager(this);
        // The layout manager and the adapter are recreated on every resume, so the rows match the
        // database at the moment the screen returns to the foreground.
        mRecyclerView.setLayoutManager(mLayoutManager);

        ContaDbController crud = new ContaDbController(this);
        List<Conta> mContaList = crud.read();
        adapter = new EditarContasAdapter(mContaList, this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Only the placeholder text toggles here; with an empty list the RecyclerView simply shows
        // no rows.
        if(mContaList.size() > 0){
            txv_sem_contas_main.setVisibility(View.GONE);
        } else {
            txv_sem_contas_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sem_itens, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow set in onCreate just closes this screen, returning to whichever screen
            // started it.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

}
