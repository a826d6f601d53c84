/*
 * Helpers shared by the Robolectric tests. They open activities, follow the intent a screen
 * started, pass results back, press menu items and list rows, and read toasts and strings. They
 * also insert accounts, categories and transactions directly through the Db controllers. The menu
 * and result helpers drain the main looper before returning, so callers see the effect at once.
 * Seeded rows are dated as an offset in days from today.
 */
package com.brivitix.financas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests do on the app's screens as a user does, and the rows they start from. */
class Tela {

    static <T extends Activity> T abrir(Class<T> tela, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // on screen.
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    static <T extends Activity> T abrir(Class<T> tela) {
        // Builds an explicit intent with no extras; screens that need extras use the two-argument
        // form.
        return abrir(tela, new Intent(RuntimeEnvironment.getApplication(), tela));
    }

    static TransacaoActivity novaTransacao(int tipo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransacaoActivity.class);
        // TRANSACAO carries the transaction type, 1 to 3, the same values the home screen's
        // buttons send.
        intent.putExtra("TRANSACAO", tipo);
        return abrir(TransacaoActivity.class, intent);
    }

    /** Opens the screen that {@code de} started last, checking which one it is. */
    static <T extends Activity> T seguir(Activity de, Class<T> tela) {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // null.
        Intent intent = shadowOf(de).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return abrir(tela, intent);
    }

    /** Hands the result of {@code aberta}, started by {@code de} for a result, back to it. */
    static void devolver(Activity de, Activity aberta) {
        // Passes the started screen's own intent as the request, together with the result code and
        // data it set.
        shadowOf(de).receiveResult(aberta.getIntent(), shadowOf(aberta).getResultCode(),
                shadowOf(aberta).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MenuItem item(Activity tela, int id) {
        // Drains the looper first, so a menu built or changed by posted work is in place before
        // the lookup.
        idle();
        return ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Runs the item through the toolbar menu as a tap would, then drains the looper so that
     * toasts, finishes and started activities are visible.
     */
    static void menu(Activity tela, int id) {
        ((Toolbar) tela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item(tela, id).getItemId(), 0);
        idle();
    }

    /**
     * The index counts laid-out children, not adapter positions, so only rows currently on screen
     * can be clicked.
     */
    static void clicarLinha(Activity tela, int lista, int linha) {
        ((RecyclerView) tela.findViewById(lista)).getChildAt(linha).performClick();
    }

    static String toast() {
        // Only the newest toast's text is returned, so earlier messages are not checked.
        return ShadowToast.getTextOfLatestToast();
    }

    static String texto(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void escolherData(int ano, int mes, int dia) {
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar; pressing the positive button hands the date to
        // the dialog's listener.
        dialogo.updateDate(ano, mes, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** dd/MM/yyyy of today plus {@code dias}. */
    static String dia(int dias) {
        // Negating the argument turns a removal into an addition, so dia(1) is tomorrow and
        // dia(-3) is three days ago.
        return Data.removeDiasData(-dias, "dd/MM/yyyy");
    }

    static int conta(String nome, String saldoInicial) {
        new ContaDbController(RuntimeEnvironment.getApplication()).insert(new Conta(nome, saldoInicial));
        // Returns the account count after the insert, which callers use as the new account's id;
        // that matches only while ids run 1, 2, 3 with no gaps.
        return new ContaDbController(RuntimeEnvironment.getApplication()).read().size();
    }

    static int categoria(String nome) {
        Categoria categoria = new Categoria();
        categoria.setNome(nome);
        return new CategoriaDbController(RuntimeEnvironment.getApplication()).insert(categoria);
    }

    static void transacao(int tipo, String valor, String descricao, int dias, int conta, int categoria) {
        // Stores data as dd/MM/yyyy and dataTimestamp for the same day, with an empty note.
        new TransacoesDbController(RuntimeEnvironment.getApplication()).insert(new Transacoes(tipo, valor, descricao,
                dia(dias), Data.dataDMYToTimestamp(dia(dias)), conta, categoria, ""));
    }

    static void transferencia(String valor, String descricao, int dias, int origem, int destino) {
        // Type 3 with category −1; origin and destination go to the transfer constructor, which
        // leaves id_conta at 0.
        new TransacoesDbController(RuntimeEnvironment.getApplication()).insertTransferencia(new Transacoes(3, valor,
                descricao, dia(dias), Data.dataDMYToTimestamp(dia(dias)), -1, origem, destino, ""));
    }
}
