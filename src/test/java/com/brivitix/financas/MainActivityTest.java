/*
 * Robolectric tests of MainActivity and of TituloActivity, the title screen it opens. They check
 * the balances and counts shown for a seeded set of accounts and transactions, and the menu toggle
 * between total and month balance. They also check the floating buttons that start
 * TransacaoActivity with types 1 to 3, the menu entries to other screens, and that the title
 * screen uses its own font and closes by itself.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds expected texts in the default-locale currency format, such as moeda(-10) for a
     * negative month balance.
     */
    private static String moeda(double valor) {
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    private static String texto(MainActivity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /** Accounts of 100 and 50; this month an expense of 30 and an income of 20, last month an expense of 10. */
    private static void movimento() {
        int conta = conta("Banco", "100");
        conta("Carteira", "50");
        // Going back by today's day of the month lands on the last day of the previous month.
        int outroMes = -Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        transacao(1, "30", "Mercado", 0, conta, 1);
        transacao(2, "20", "Venda", 0, conta, 1);
        transacao(1, "10", "Luz", outroMes, conta, 1);
        // Tomorrow's income of 5 and expenses of 7 and 8 count as due, not in the balances.
        transacao(2, "5", "Aluguel", 1, conta, 1);
        transacao(1, "7", "Escola", 1, conta, 1);
        transacao(1, "8", "Seguro", 1, conta, 1);
        // A transfer of 40 from account 1 to account 2 today; the figures checked below show it
        // changes neither the total nor the month numbers.
        transferencia("40", "Saque", 0, 1, 2);
    }

    @Test
    public void inicioAbreTituloEMostraSaldos() {
        movimento();
        ActivityController<MainActivity> controle = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tela = controle.get();

        // The first launch starts TituloActivity, and after recreate() nothing is started, so
        // recreating the activity does not show the title again.
        assertEquals(TituloActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        controle.recreate();
        assertNull(shadowOf(controle.get()).getNextStartedActivity());
        tela = controle.get();
        // The total is both initial balances (150) − 30 + 20 − last month's 10 = 130; tomorrow's
        // entries and the transfer leave it unchanged.
        assertEquals(moeda(150 - 30 + 20 - 10), texto(tela, R.id.txv_saldo_main));
        // Month figures count only up to today in this month: income 20, expense 30, net −10.
        assertEquals(moeda(20), texto(tela, R.id.txv_vg_entrada));
        assertEquals(moeda(30), texto(tela, R.id.txv_vg_saida));
        assertEquals(moeda(-10), texto(tela, R.id.txv_vg_saldo));
        // due from tomorrow to the month's end: none when tomorrow is already next month
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DAY_OF_MONTH, 1);
        boolean mesmoMes = amanha.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        // Tomorrow's two expenses (7 and 8) count as to pay and its single income (5) as to
        // receive, but only while tomorrow is still in this month.
        assertEquals(mesmoMes ? "2" : "0", texto(tela, R.id.txv_a_pagar));
        assertEquals(mesmoMes ? "1" : "0", texto(tela, R.id.txv_a_receber));
    }

    @Test
    public void tituloUsaAFonteEFechaSozinho() throws Exception {
        // Snapshot of the threads alive before the title opens, so the threads it creates can be
        // told apart.
        Set<Thread> antes = Thread.getAllStackTraces().keySet();
        ActivityController<TituloActivity> controle = Robolectric.buildActivity(TituloActivity.class).setup();
        TituloActivity titulo = controle.get();
        Typeface fonte = ((TextView) titulo.findViewById(R.id.txv_act_titulo)).getTypeface();
        assertNotNull(fonte);
        assertNotEquals(Typeface.DEFAULT, fonte);
        assertFalse(titulo.isFinishing());

        // Sleeps 2.7 s of real time and then runs posted work; by then the title must have
        // finished by itself.
        Thread.sleep(2700);
        idle();
        assertTrue(titulo.isFinishing());
        controle.pause().stop().destroy();
        for (Thread relogio : Thread.getAllStackTraces().keySet()) {
            // Every new thread whose class is nested in TituloActivity must stop within one second
            // after the activity is destroyed.
            if (!antes.contains(relogio) && relogio.getClass().getEnclosingClass() == TituloActivity.class) {
                relogio.join(1000);
                assertFalse(relogio.isAlive());
            }
        }
    }

    @Test
    public void menuAlternaSaldoTotalESaldoDoMes() {
        movimento();
        MainActivity tela = abrir(MainActivity.class);
        // The total-balance item starts checked. Each selection flips it and switches
        // txv_saldo_main between the month net (−10) and the total (130).
        assertTrue(item(tela, R.id.action_saldo_anterior).isChecked());

        menu(tela, R.id.action_saldo_anterior);
        assertFalse(item(tela, R.id.action_saldo_anterior).isChecked());
        assertEquals(moeda(-10), texto(tela, R.id.txv_saldo_main));

        menu(tela, R.id.action_saldo_anterior);
        assertEquals(moeda(130), texto(tela, R.id.txv_saldo_main));
    }

    @Test
    public void botaoAbreOsTresBotoesDeNovaTransacao() {
        MainActivity tela = abrir(MainActivity.class);
        // Consumes the TituloActivity start from onCreate, so the next started intent is the one a
        // button opens.
        shadowOf(tela).getNextStartedActivity();
        View fab = tela.findViewById(R.id.fab);
        int[] botoes = {R.id.fab1, R.id.fab2, R.id.fab3};
        // The sub-buttons start invisible. One fab click makes all three clickable, and button i
        // starts TransacaoActivity with TRANSACAO = i + 1.
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.fab1).getVisibility());

        fab.performClick();
        for (int i = 0; i < 3; i++) {
            View botao = tela.findViewById(botoes[i]);
            assertTrue(botao.isClickable());
            botao.performClick();
            Intent intent = shadowOf(tela).getNextStartedActivity();
            assertEquals(TransacaoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("TRANSACAO", 0));
        }

        // A second fab click closes the group, so fab3 is no longer clickable.
        fab.performClick();
        assertFalse(tela.findViewById(R.id.fab3).isClickable());
    }

    @Test
    public void menuAbreAsTelas() {
        MainActivity tela = abrir(MainActivity.class);
        shadowOf(tela).getNextStartedActivity();
        menu(tela, R.id.action_transacoes);
        // Each menu entry starts the expected screen, and seguir checks its class before opening
        // it.
        seguir(tela, TransacoesMainActivity.class);
        menu(tela, R.id.action_contas);
        seguir(tela, ContasMainActivity.class);
        menu(tela, R.id.action_categorias);
        seguir(tela, CategoriaMainActivity.class);
    }
}
