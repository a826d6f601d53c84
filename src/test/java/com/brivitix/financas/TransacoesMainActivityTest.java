/*
 * Robolectric tests open TransacoesMainActivity, a month-by-month transaction list, after seeding
 * accounts, categories and transactions through the Tela helpers. One test reads row texts out of
 * the RecyclerView and steps between months with the previous and next buttons. The other watches
 * Android's CloseGuard to check that building a transfer row leaves nothing opened from
 * TransacoesMainAdapter unclosed.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransacoesMainActivityTest {

    /**
     * Finds the visible row whose description matches and returns the text of another view in it,
     * so checks don't depend on row order; fails the test when no visible row matches.
     */
    private static String linha(RecyclerView lista, String descricao, int campo) {
        for (int i = 0; i < lista.getChildCount(); i++) {
            View linha = lista.getChildAt(i);
            if (((TextView) linha.findViewById(R.id.txv_descricao_transacao)).getText().toString().equals(descricao)) {
                return ((TextView) linha.findViewById(campo)).getText().toString();
            }
        }
        throw new AssertionError(descricao + " is not listed");
    }

    @Test
    public void listaOMesENavegaEntreMeses() {
        conta("Banco", "100");
        conta("Carteira", "0");
        categoria("Mercado");
        transacao(1, "30", "Compra", 0, 1, 1);
        transferencia("40", "Saque", 0, 1, 2);
        // The offset is minus today's day of month, which lands on the last day of the previous
        // month: on the 15th, going back 15 days reaches last month's final day.
        transacao(2, "9", "Antiga", -Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 1, 1);

        TransacoesMainActivity tela = abrir(TransacoesMainActivity.class);
        RecyclerView lista = tela.findViewById(R.id.recyclerViewTransacoesMain);
        TextView semTransacoes = tela.findViewById(R.id.txv_sem_transacoes);
        // The current month holds only Compra and Saque, and the transfer shows as one row
        // carrying both accounts.
        assertEquals(2, lista.getChildCount());
        assertEquals(View.GONE, semTransacoes.getVisibility());
        assertEquals(NumberFormat.getCurrencyInstance().format(30), linha(lista, "Compra", R.id.txv_valor_transacao));
        assertEquals(dia(0), linha(lista, "Compra", R.id.txv_data_transacao));
        assertEquals("Banco", linha(lista, "Compra", R.id.txv_conta_transacao));
        assertEquals("Mercado", linha(lista, "Compra", R.id.txv_categoria_transacao));
        assertEquals("Banco", linha(lista, "Saque", R.id.txv_conta_transacao));
        assertEquals("Carteira", linha(lista, "Saque", R.id.txv_conta_destino_transacao));

        tela.findViewById(R.id.imgbtn_mes_anterior).performClick();
        // idle lets the list finish reloading before its children are counted.
        idle();
        assertEquals(1, lista.getChildCount());
        assertEquals("Antiga", ((TextView) lista.getChildAt(0).findViewById(R.id.txv_descricao_transacao)).getText());

        // Two steps forward from the previous month reach next month, which has no rows, so the
        // empty-state text shows.
        tela.findViewById(R.id.imgbtn_mes_posterior).performClick();
        tela.findViewById(R.id.imgbtn_mes_posterior).performClick();
        idle();
        assertEquals(0, lista.getChildCount());
        assertEquals(View.VISIBLE, semTransacoes.getVisibility());
    }

    @Test
    public void linhaDeTransferenciaFechaSeusCursores() {
        conta("Banco", "100");
        conta("Carteira", "0");
        transferencia("40", "Saque", 0, 1, 2);
        final List<Throwable> abertos = new ArrayList<>();
        CloseGuard.Tracker anterior = CloseGuard.getTracker();
        // Records each open whose stack passes through TransacoesMainAdapter and drops it again on
        // close, so whatever remains was never closed.
        CloseGuard.setTracker(new CloseGuard.Tracker() {
            public void open(Throwable onde) {
                if (Arrays.toString(onde.getStackTrace()).contains("TransacoesMainAdapter")) abertos.add(onde);
            }
            public void close(Throwable onde) {
                abertos.remove(onde);
            }
        });
        try {
            abrir(TransacoesMainActivity.class);
        } finally {
            // The previous tracker is restored even if opening the screen throws, so other tests
            // keep their normal tracking.
            CloseGuard.setTracker(anterior);
        }
        assertEquals(0, abertos.size());
    }
}
