/*
 * Lists the transactions of one month at a time and lets the user step back or forward by month.
 * The field dt holds the shown month: onCreate starts it at the current time, and each arrow
 * button shifts it, relabels the header, queries TransacoesDbController with a "MM/yyyy" key and
 * installs a fresh TransacoesMainAdapter. The "no transactions" text is hidden or shown from the
 * size of the returned list. The toolbar's home arrow closes the screen.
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
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TransacoesMainActivity extends AppCompatActivity {

    ImageButton imgbtn_mes_anterior, imgbtn_mes_posterior;
    TextView txv_mes, txv_sem_transacoes;

    /**
     * The month currently on screen; only its month and year feed the query, but its day carries
     * over from one shift to the next.
     */
    Date dt = new Date();

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TransacoesMainAdapter adapter;

    List<Transacoes> listTransacoes;
    TransacoesDbController crud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transacoes_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If there is no support action bar, the NullPointerException is caught and the screen is
        // closed rather than left half set up.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
        } catch (NullPointerException n) {
            finish();
        }

        mRecyclerView = findViewById(R.id.recyclerViewTransacoesMain);
        txv_sem_transacoes = findViewById(R.id.txv_sem_transacoes);
        txv_mes = findViewById(R.id.txv_mes);
        imgbtn_mes_anterior = findViewById(R.id.imgbtn_mes_anterior);
        imgbtn_mes_posterior = findViewById(R.id.imgbtn_mes_posterior);

        DateTime dt_init = new DateTime(dt);
        String mes_corrente = DateTimeFormat.forPattern("MMMM yyyy").print(dt_init);
        // Capitalises only the first character of the formatted text, so a lowercase month name
        // such as "janeiro" becomes "Janeiro"; the pattern always yields a non-empty string, so
        // substring(0, 1) is in range.
        String mes_corrente_upper_first_letter = mes_corrente.substring(0, 1).toUpperCase() + mes_corrente.substring(1);
        txv_mes.setText(mes_corrente_upper_first_letter);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        crud = new TransacoesDbController(this);

        imgbtn_mes_anterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joda's minusMonths clamps the day to the target month's length, so day 31
                // becomes day 30 when moving into a 30-day month, and it stays 30 after later
                // shifts.
                DateTime dt_init = new DateTime(dt);
                DateTime prev_month = dt_init.minusMonths(1);

                dt = prev_month.toDate();

                String mes_corrente = DateTimeFormat.forPattern("MMMM yyyy").print(prev_month);
                String mes_corrente_upper_first_letter = mes_corrente.substring(0, 1).toUpperCase() + mes_corrente.substring(1);
                txv_mes.setText(mes_corrente_upper_first_letter);

                // The old adapter is detached before the new month's list is read, so the
                // RecyclerView never binds rows from the previous month while the query runs.
                mRecyclerView.setAdapter(null);
                // The query key holds month and year only; for example, month 3 gives "03/"
                // followed by the four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
                String raw_mm_yyyy = sdf.format(dt);

                listTransacoes = crud.readJoinContasCategorias(raw_mm_yyyy);
                // The application context is passed here instead of the activity; the adapter uses
                // it to load colours and to open account lookups.
                adapter = new TransacoesMainAdapter(listTransacoes, getApplicationContext(), mRecyclerView);
                mRecyclerView.setAdapter(adapter);

                // The empty-list message is switched both ways here, since an earlier month may
                // have left it visible or hidden.
                if (listTransacoes.size() > 0){
                    txv_sem_transacoes.setVisibility(View.GONE);
                } else {
                    txv_sem_transacoes.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirrors the previous-month handler, with plusMonths instead of minusMonths and the same
        // day clamping.
        imgbtn_mes_posterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dt_init = new DateTime(dt);
                DateTime next_month = dt_init.plusMonths(1);

                dt = next_month.toDate();

                String mes_corrente = DateTimeFormat.forPattern("MMMM yyyy").print(next_month);
                String mes_corrente_upper_first_letter = mes_corrente.substring(0, 1).toUpperCase() + mes_corrente.substring(1);
                txv_mes.setText(mes_corrente_upper_first_letter);

                mRecyclerView.setAdapter(null);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
                String raw_mm_yyyy = sdf.format(dt);

                listTransacoes = crud.readJoinContasCategorias(raw_mm_yyyy);
                adapter = new TransacoesMainAdapter(listTransacoes, getApplicationContext(), mRecyclerView);
                mRecyclerView.setAdapter(adapter);

                if (listTransacoes.size() > 0){
                    txv_sem_transacoes.setVisibility(View.GONE);
                } else {
                    txv_sem_transacoes.setVisibility(View.VISIBLE);
                }
            }
        });


        // The first load formats a new Date() rather than dt; both fall in the same month, because
        // dt was created moments earlier with the activity.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        String raw_mm_yyyy = sdf.format(new Date());

        listTransacoes = crud.readJoinContasCategorias(raw_mm_yyyy);
        adapter = new TransacoesMainAdapter(listTransacoes, this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Only hides the message; when the list is empty, its visibility stays as the layout
        // defines it.
        if (listTransacoes.size() > 0){
            txv_sem_transacoes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sem_itens, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home arrow set up in onCreate arrives with android.R.id.home and simply closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the inflated menu displayed without changing any of its items.
        return true;
    }
}
