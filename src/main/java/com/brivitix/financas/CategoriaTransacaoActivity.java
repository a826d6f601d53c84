/*
 * Screen for choosing the category of a transaction or creating a new one. onCreate reads the
 * optional extras tipoTransacao, idTransacao and idCategoria. It fills a list with every stored
 * category through a CategoriaTransacaoAdapter, which handles taps on existing categories. The
 * save menu action instead inserts the name typed in edtxNomeCategoria. Both paths behave the same
 * way: when idTransacao is not -1, the stored transaction's category is updated through
 * TransacoesDbController. Then the chosen id is returned with RESULT_OK under the key idCategoria
 * and the screen closes.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class CategoriaTransacaoActivity extends AppCompatActivity {

    /**
     * Loaded once in onCreate. It is the same list instance the adapter indexes into.
     */
    private List<Categoria> listCategoria;
    private RecyclerView recyclerViewCategoriasTransacao;
    private RecyclerView.LayoutManager mLayoutManager;
    private CategoriaTransacaoAdapter adapter;
    private EditText edtxNomeCategoria;
    /**
     * Stays 0 when the extra is missing. It is returned only when a new category is created and no
     * transaction id was given.
     */
    int tipoTransacao;
    /**
     * -1 means no transaction id arrived, so the chosen category is only returned in the result
     * and nothing in transacoes is updated.
     */
    int idTransacao = -1;
    /**
     * -1 never equals an AUTOINCREMENT id, which starts at 1, so no row shows the check mark.
     * After a save it holds the new id, or -1 if the insert failed.
     */
    int idCategoria = -1;

    //<editor-fold desc="onCreate">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_transacao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null; the NullPointerException catch closes the screen in
        // that case.
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            //habilita o botao voltar da barra de titulo
            getSupportActionBar().setHomeButtonEnabled(true);
            //mostra o botao voltar na barra de titulo
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //define o icone para o botao voltar da barra de titulo
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        }catch (NullPointerException e){
            finish();
        }

        edtxNomeCategoria = findViewById(R.id.edtx_nome_categoria);
        TextView txvSemCategorias = findViewById(R.id.txv_sem_categorias);

        recyclerViewCategoriasTransacao = findViewById(R.id.recyclerViewCategoriasTransacao);

        //obtem a intent recebida para abertura da tela
        Intent intent = getIntent();

        //obtem os extras recebidos
        Bundle bundle = intent.getExtras();

        // Each extra is read only when present, so a missing one keeps the field default given
        // above.
        if(intent.hasExtra("tipoTransacao")) {
            try{
                tipoTransacao = bundle.getInt("tipoTransacao");
            }catch (NullPointerException e){
                finish();
            }
        }

        if(intent.hasExtra("idTransacao")) {
            try{
                idTransacao = bundle.getInt("idTransacao");
            }catch (NullPointerException e){
                finish();
            }
        }

        if(intent.hasExtra("idCategoria")) {
            try{
                idCategoria = bundle.getInt("idCategoria");
            }catch (NullPointerException e){
                finish();
            }
        }

        // A RecyclerView shows nothing without a layout manager, so one is set before the adapter.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewCategoriasTransacao.setLayoutManager(mLayoutManager);

        //<editor-fold desc="Preenche recyclerViewCategoriasTransacao">
        CategoriaDbController crud = new CategoriaDbController(getApplicationContext());
        // Read once here. A category created by the save action is not added to this list because
        // the screen closes right after the save.
        listCategoria = crud.read();
        // The "no categories" text stays visible when the list is empty.
        if(listCategoria.size()>0) {
            //se houver categorias cadastradas
            txvSemCategorias.setVisibility(View.GONE);
        }

        //adapter do recyclerView
        adapter = new CategoriaTransacaoAdapter(CategoriaTransacaoActivity.this,listCategoria,getApplicationContext(),recyclerViewCategoriasTransacao,idTransacao,idCategoria);
        // The adapter gets this activity so a tap can set the result and close the screen. It also
        // gets idCategoria to decide which row shows the check mark.
        recyclerViewCategoriasTransacao.setAdapter(adapter);
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="onCreateOptionsMenu">
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflar o layout de menus
        getMenuInflater().inflate(R.menu.menu_categoria_transacao,menu);

        // Returning true makes the inflated menu, including action_salvar, appear.
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="onPrepareOptionsMenu">
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without changing anything, so the menu stays shown unchanged.
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="onOptionsItemSelected">
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String nome;

        //<editor-fold desc="action_salvar">
        if(id == R.id.action_salvar) {
            // Trimming means a name of only spaces, such as "   ", becomes "" and is rejected
            // below.
            nome = edtxNomeCategoria.getText().toString().trim();

            if(!nome.equals("")){
                //se o nome da categoria foi definido
                CategoriaDbController crud = new CategoriaDbController(getApplicationContext());
                Categoria marcador = new Categoria();

                marcador.setNome(nome);

                // Replaces the id received from the intent with the new row id, or with -1 when
                // the insert fails.
                idCategoria = crud.insert(marcador);

                if(idCategoria != -1) {
                    //se a categoria foi criada com sucesso
                    if(idTransacao != -1){
                        //se uma transacao ja tiver sido cadastrada
                        if(!new TransacoesDbController(getApplicationContext()).updateCategoria(idTransacao,idCategoria)) {
                            // When no transaction row could be updated, the error is shown and the
                            // screen is told to finish.
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.erro_update_categoria_transacao), Toast.LENGTH_LONG).show();
                            finish();
                        }
                        //monta o intent de resultado
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The caller reads the chosen category from the key "idCategoria".
                        bundle.putInt("idCategoria",idCategoria);
                        intent.putExtras(bundle);

                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        //monta o intent de resultado
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("idCategoria",idCategoria);
                        // Only this path adds tipoTransacao to the result, echoing the value that
                        // was received.
                        bundle.putInt("tipoTransacao",tipoTransacao);
                        intent.putExtras(bundle);

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Insert returned -1. The screen stays open so the user can try again.
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.erro_inserir_categoria), Toast.LENGTH_LONG).show();
                }
            }else {
                // Empty name after trimming. Nothing is inserted and the screen stays open.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.nome_categoria_nao_definido), Toast.LENGTH_LONG).show();
            }
            // Returning true marks the menu event as handled.
            return true;
        }
        //</editor-fold>

        //<editor-fold desc="android.R.id.home">
        if (id == android.R.id.home) {
            // Closes without setResult, so the caller receives Activity.RESULT_CANCELED and no
            // category.
            finish();
            return true;
        }
        //</editor-fold>

        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>
}
