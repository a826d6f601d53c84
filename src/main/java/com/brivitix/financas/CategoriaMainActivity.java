/*
 * Shows every category read from CategoriaDbController in a vertical list whose rows are handled
 * by CategoriaMainAdapter, which also receives this activity and the RecyclerView. The action bar
 * gets an up arrow, and pressing it finishes the screen.
 */
package com.brivitix.financas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Lista as categorias; cada linha deixa editar o nome ou excluir a categoria pelo CategoriaMainAdapter.
 */
public class CategoriaMainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private CategoriaMainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Configura o botão de voltar da barra de ação
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException e) {
            // If getSupportActionBar() returns null, the first call throws and the activity is
            // marked to finish; onCreate still goes on to build the list below.
            finish();
        }

        mRecyclerView = findViewById(R.id.recyclerViewCategoriasMain);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The categories are read once, here; nothing in this class reloads them, so changes made
        // on other screens show only after the activity is created again.
        adapter = new CategoriaMainAdapter(new CategoriaDbController(this).read(), this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in onCreate arrives as android.R.id.home; finishing returns to
        // whichever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
