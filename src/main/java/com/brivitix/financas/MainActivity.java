/*
 * Home screen that summarises the finance data: a balance, the current month's income, expense and
 * net, and counts of upcoming items to pay and receive. Every figure is recomputed from
 * TransacoesDbController, plus ContaDbController for the total, on each onResume, so returning
 * from another screen refreshes it. The saldo_anterior flag, toggled from the options menu,
 * chooses between the all-time balance with account opening balances and the current-month
 * balance. A floating button expands three sub-buttons that open TransacaoActivity with TRANSACAO
 * 1, 2 or 3.
 */
package com.brivitix.financas;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    // Controles
    private FloatingActionButton fab, fab1, fab2, fab3;
    /**
     * Loaded once in onCreate and shared by the three sub-buttons; isFabOpen records which pair of
     * animations plays next.
     */
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private Boolean isFabOpen = false;

    // Variáveis
    private List<Transacoes> listTransacoes = new ArrayList<>();
    private List<Transacoes> listTransacoesVisaoGeral = new ArrayList<>();
    private List<Transacoes> listTransacoesAReceberAPagar = new ArrayList<>();
    private List<Conta> listContas = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerViewContasMain;
    private TextView txv_saldo_main, txv_vg_entrada, txv_vg_saida, txv_vg_saldo, txv_a_receber, txv_a_pagar;
    private LinearLayout ll_saldo_contas_main;
    /**
     * Starts true, so the first resume shows the all-time balance until the menu toggle clears it.
     */
    private boolean saldo_anterior = true; // Exibe ou não o saldo anterior ao mês atual
    private boolean saldo_inicial_contas = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate, so TituloActivity opens over this screen, only when it
        // is first created and not when it is recreated.
        Intent intent = new Intent(this, TituloActivity.class);
        if (savedInstanceState == null) {
            startActivity(intent);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Inicialização dos Botões
        fab = findViewById(R.id.fab);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);
        fab3 = findViewById(R.id.fab3);

        // Animação do Botões
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        // Listener dos Botões
        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);

        // Inicialização dos TextView
        txv_saldo_main = findViewById(R.id.txv_saldo_main);
        txv_vg_entrada = findViewById(R.id.txv_vg_entrada);
        txv_vg_saida = findViewById(R.id.txv_vg_saida);
        txv_vg_saldo = findViewById(R.id.txv_vg_saldo);
        txv_a_receber = findViewById(R.id.txv_a_receber);
        txv_a_pagar = findViewById(R.id.txv_a_pagar);
    }


    @Override
    public void onResume(){
        super.onResume();
        // Only txv_saldo_main depends on this flag; the month overview and the pending counts are
        // refreshed either way.
        if(saldo_anterior){ // Exibe o saldo total incluindo o saldo anterior ao mês atual
            populaTextViewSaldoTotal();
        }else{ // Exibe apenas o saldo no mês atual
            populaTextViewSaldoMes();
        }

        populaVisaoGeralMes();
        populaAReceberAPagar();
    }


    /**
     * Total balance: the sum of each account's saldoInicial plus the effect of the transactions
     * from readAteDataAtual. Type 1 is subtracted and type 2 added, and any other type, such as 3
     * from the third floating button, is left out. Example: opening balances of 100 and 50, one
     * type 1 of 30 and one type 2 of 20 give 100 + 50 - 30 + 20 = 140.
     */
    private void populaTextViewSaldoTotal() {
        TransacoesDbController crudTransacao = new TransacoesDbController(getApplicationContext());
        ContaDbController crudContas = new ContaDbController(getApplicationContext());

        // Overwrites the shared listTransacoes field, which populaTextViewSaldoMes also reuses.
        listTransacoes = crudTransacao.readAteDataAtual();
        listContas = crudContas.read();

        double saldoFinal = 0.0;

        // Soma os saldos iniciais de cada conta
        for(int i = 0; i < listContas.size(); i++) {

            // Opening balances are added whether or not an account has transactions, so an account
            // with no activity still counts toward the total.
            saldoFinal += Double.valueOf(listContas.get(i).getSaldoInicial());
        }

        // Aplica as transações de Entrada e Saida do saldo
        for (int i = 0; i < listTransacoes.size(); i++) {
            // Despesa = -1
            if (listTransacoes.get(i).getTipo() == 1) {
                saldoFinal -= Double.valueOf(listTransacoes.get(i).getValor());

                // Receita = +1
            } else if (listTransacoes.get(i).getTipo() == 2) {
                saldoFinal += Double.valueOf(listTransacoes.get(i).getValor());

            }

        }

        // Formata o Saldo para exibir ao usuário
        String saldoFormatado = (NumberFormat.getCurrencyInstance().format(saldoFinal));

        // Seta o valor do Saldo TextView
        txv_saldo_main.setText(saldoFormatado);

        // Cor do Saldo
        if(saldoFinal < 0.0){
            // A negative balance is shown in colorPrimary; exactly zero counts as non-negative and
            // gets colorGreen.
            txv_saldo_main.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        }else{
            txv_saldo_main.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));
        }
    }


    /**
     * Month-only balance: the same type 1 and type 2 rule as the total, but over readMesAtual and
     * without opening balances. An account opened with 100 and no transactions this month
     * therefore contributes zero.
     */
    private void populaTextViewSaldoMes() {
        TransacoesDbController crud = new TransacoesDbController(getApplicationContext());
        // After this call listTransacoes holds only this month's transactions.
        listTransacoes = crud.readMesAtual();

        double saldoFinal = 0.0;

        // Aplica as transações de Entrada e Saida do saldo
        for (int i = 0; i < listTransacoes.size(); i++) {

            // Despesa = -1
            if (listTransacoes.get(i).getTipo() == 1) {
                saldoFinal -= Double.valueOf(listTransacoes.get(i).getValor());

                // Receita = +1
            } else if (listTransacoes.get(i).getTipo() == 2) {
                saldoFinal += Double.valueOf(listTransacoes.get(i).getValor());

            }

        }

        // Formata o Saldo para exibir ao usuário
        String saldoFormatado = (NumberFormat.getCurrencyInstance().format(saldoFinal));

        // Seta o valor do Saldo TextView
        txv_saldo_main.setText(saldoFormatado);

        // Cor do Saldo do Mês
        if(saldoFinal < 0.0){
            txv_saldo_main.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        }else{
            txv_saldo_main.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));
        }
    }


    /**
     * Splits the current month into separate totals: type 1 goes into saida and type 2 into
     * entrada, then saldo = entrada - saida. For entrada 200 and saida 250 the net is -50, shown
     * in colorPrimary. All three values are formatted as currency for the default locale.
     */
    private void populaVisaoGeralMes(){
        TransacoesDbController crud = new TransacoesDbController(getApplicationContext());
        listTransacoesVisaoGeral = crud.readMesAtual();
        double saida = 0.0;
        double entrada = 0.0;
        double saldo = 0.0;

        // The two ifs are independent, but a transaction carries a single type, so it adds to at
        // most one of the totals.
        for(int i = 0; i < listTransacoesVisaoGeral.size(); i++) {
            if(listTransacoesVisaoGeral.get(i).getTipo() == 1){ // Saida
                saida += Double.valueOf(listTransacoesVisaoGeral.get(i).getValor());

            }
            if(listTransacoesVisaoGeral.get(i).getTipo() == 2) { // Entrada
                entrada += Double.valueOf(listTransacoesVisaoGeral.get(i).getValor());
            }
        }


        String saidaFormatada = (NumberFormat.getCurrencyInstance().format(saida));
        String entradaFormatada = (NumberFormat.getCurrencyInstance().format(entrada));

        saldo = entrada - saida;
        String saldoFormatado = (NumberFormat.getCurrencyInstance().format(saldo));

        // Seta os TextViews
        txv_vg_entrada.setText(entradaFormatada);
        txv_vg_saida.setText(saidaFormatada);
        // The net follows the same colour rule as the main balance: below zero is colorPrimary,
        // and zero or above is colorGreen.
        txv_vg_saldo.setText(saldoFormatado);

        // Cor do Saldo do Mês
        if(saldo < 0.0){
            txv_vg_saldo.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        }else{
            txv_vg_saldo.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));
        }
    }


    /**
     * Counts items instead of summing values: each type 1 from readAposDataAtualAReceberAPagar
     * adds one to the pay count, and each type 2 adds one to the receive count.
     */
    private void populaAReceberAPagar(){
        TransacoesDbController crud = new TransacoesDbController(getApplicationContext());
        listTransacoesAReceberAPagar = crud.readAposDataAtualAReceberAPagar();

        // Contadores de transações a pagar e a receber
        int qtdAPagar = 0;
        int qtdAReceber = 0;

        // Conta as transações a pagar e a receber
        for(int i = 0; i < listTransacoesAReceberAPagar.size(); i++) {
            if(listTransacoesAReceberAPagar.get(i).getTipo() == 1){ // A Pagar
                qtdAPagar++;

            }

            if(listTransacoesAReceberAPagar.get(i).getTipo() == 2) { // A Receber
                qtdAReceber++;

            }
        }

        // Seta os TextViews
        txv_a_pagar.setText(String.valueOf(qtdAPagar));
        txv_a_receber.setText(String.valueOf(qtdAReceber));
    }




    // Abre o menu de botões ou a tela de transação do tipo escolhido
    @Override
    public void onClick(View v) {
        // The main button only expands or collapses the menu; each sub-button starts
        // TransacaoActivity with its own TRANSACAO code, 1, 2 or 3, in the extras.
        switch (v.getId()) {
            case R.id.fab:
                animateFAB();
                break;

            case R.id.fab1:
                Intent intent = new Intent(MainActivity.this, TransacaoActivity.class);
                Bundle data = new Bundle();
                data.putInt("TRANSACAO", 1);
                intent.putExtras(data);
                startActivity(intent);
                break;

            case R.id.fab2:
                Intent intent2 = new Intent(MainActivity.this, TransacaoActivity.class);
                Bundle data2 = new Bundle();
                data2.putInt("TRANSACAO", 2);
                intent2.putExtras(data2);
                startActivity(intent2);
                break;

            case R.id.fab3:
                Intent intent3 = new Intent(MainActivity.this, TransacaoActivity.class);
                Bundle data3 = new Bundle();
                data3.putInt("TRANSACAO", 3);
                intent3.putExtras(data3);
                startActivity(intent3);
                break;

        }
    }


    //Função que carrega a animação e faz a verificação de qual botão esta aberto
    public void animateFAB(){
        // When open, it rotates the main button back, plays the close animation on the sub-buttons
        // and makes them unclickable so collapsed buttons ignore taps; the else branch does the
        // reverse.
        if(isFabOpen){
            fab.startAnimation(rotate_backward);
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            fab3.startAnimation(fab_close);

            fab1.setClickable(false);
            fab2.setClickable(false);
            fab3.setClickable(false);
            isFabOpen = false;

        }else {
            fab.startAnimation(rotate_forward);
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            fab3.startAnimation(fab_open);

            fab1.setClickable(true);
            fab2.setClickable(true);
            fab3.setClickable(true);
            isFabOpen = true;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu_main items appear in the action bar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_categorias) {
            // Each navigation item starts its screen on top of this one and returns true to mark
            // the selection as handled.
            Intent intent = new Intent(MainActivity.this, CategoriaMainActivity.class);
            startActivity(intent);
            return true;
        }


        if (id == R.id.action_contas) {
            Intent intent = new Intent(MainActivity.this, ContasMainActivity.class);
            startActivity(intent);
            return true;
        }


        if (id == R.id.action_transacoes) {
            Intent intent = new Intent(MainActivity.this, TransacoesMainActivity.class);
            startActivity(intent);
            return true;
        }


        // Alterna entre o saldo total e o saldo do mês atual
        if (id == R.id.action_saldo_anterior) {
            // The item's checked state drives the toggle. Flipping it also sets saldo_anterior, so
            // later resumes keep the chosen mode. Only the balance TextView is recomputed here.
            if(item.isChecked()){
                item.setChecked(false);
                saldo_anterior = false;
                populaTextViewSaldoMes();
            }else{
                item.setChecked(true);
                saldo_anterior = true;
                populaTextViewSaldoTotal();
            }

            return true;
        }

        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
