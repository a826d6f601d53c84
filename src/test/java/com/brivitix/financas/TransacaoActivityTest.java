/*
 * Robolectric tests drive TransacaoActivity for the three kinds the tests pass as type 1, 2 and 3
 * (expense, income and transfer, going by the field ids), typing into fields, choosing accounts
 * and categories through child screens and pressing menu items. Screen-level helpers come from the
 * static Tela import, while the private helpers here type into and read EditTexts and read back
 * what TransacoesDbController stored. Each test checks either the toast shown when a save is
 * refused or, once the screen finishes, the row written to the database. Account and category ids
 * are asserted as 1 and 2, following the order in which each test creates them.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransacaoActivityTest {

    /**
     * Replaces the field's whole text, so the field's own input filtering still applies, which
     * valorFicaEmSeteDigitosEDuasDecimais relies on.
     */
    private static void digitar(TransacaoActivity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    /**
     * Returns the text as it stands after any filtering, as a plain String for assertEquals.
     */
    private static String campo(TransacaoActivity tela, int id) {
        return ((EditText) tela.findViewById(id)).getText().toString();
    }

    /**
     * Reads every stored transaction through a fresh controller on the application context; tests
     * call get(0) only once a save has gone through.
     */
    private static List<Transacoes> guardadas() {
        return new TransacoesDbController(RuntimeEnvironment.getApplication()).read();
    }

    /**
     * Returns the cursor for one stored row; callers read columns from it straight away without
     * moving it first.
     */
    private static Cursor guardada(int id) {
        return new TransacoesDbController(RuntimeEnvironment.getApplication()).read(id);
    }

    /** Picks the account of row {@code linha} through the menu's account screen. */
    private static void escolherConta(TransacaoActivity tela, int linha) {
        menu(tela, R.id.action_contas);
        // seguir picks up the screen that the menu item just opened, so the menu call has to come
        // first.
        ContasTransacaoActivity contas = seguir(tela, ContasTransacaoActivity.class);
        clicarLinha(contas, R.id.recyclerViewContasTransacao, linha);
        devolver(tela, contas);
    }

    @Test
    public void novaDespesaComContaECategoriaCriadaPeloNome() {
        conta("Banco", "100");
        conta("Carteira", "0");
        TransacaoActivity tela = novaTransacao(1);
        // A new transaction has nothing to delete, so the delete item is hidden;
        // deletarRemoveATransacaoAberta checks that it shows when a stored row is opened.
        assertFalse(item(tela, R.id.action_deletar).isVisible());

        // Row 1 is the second account created, Carteira, which is why id_conta is asserted as 2
        // below.
        escolherConta(tela, 1);
        menu(tela, R.id.action_categoria);
        CategoriaTransacaoActivity categorias = seguir(tela, CategoriaTransacaoActivity.class);
        ((EditText) categorias.findViewById(R.id.edtx_nome_categoria)).setText("Mercado");
        // Saving a typed name creates the category and finishes the category screen, which is then
        // handed back to tela.
        menu(categorias, R.id.action_salvar);
        assertTrue(categorias.isFinishing());
        devolver(tela, categorias);

        digitar(tela, R.id.edtx_valor_despesa, "12.5");
        digitar(tela, R.id.edtx_descricao_despesa, "Compras");
        tela.findViewById(R.id.edtx_data_despesa).performClick();
        // The month is zero-based, so (2026, 2, 9) is 9 March 2026, stored as 09/03/2026; endsWith
        // allows other text in front of the date in the field.
        escolherData(2026, 2, 9);
        assertTrue(campo(tela, R.id.edtx_data_despesa).endsWith("09/03/2026"));
        digitar(tela, R.id.edtx_nota_despesa, "feira");
        menu(tela, R.id.action_salvar);

        assertTrue(tela.isFinishing());
        Transacoes despesa = guardadas().get(0);
        assertEquals(1, despesa.getTipo());
        // The value is stored as the typed string, not as a number.
        assertEquals("12.5", despesa.getValor());
        assertEquals("Compras", despesa.getDescricao());
        assertEquals("09/03/2026", despesa.getData());
        // Both the display date and its timestamp are stored, and they must agree.
        assertEquals(Data.dataDMYToTimestamp("09/03/2026"), despesa.getDataTimestamp());
        assertEquals(2, despesa.getId_conta());
        // Column 1 of the category row holds the name that was typed.
        assertEquals("Mercado", new CategoriaDbController(RuntimeEnvironment.getApplication()).read(despesa.getId_categoria())
                .getString(1));
        assertEquals("feira", despesa.getNota());
    }

    @Test
    public void salvarRecusaCampoVazioDeDespesaEReceita() {
        conta("Banco", "100");
        categoria("Casa");
        // Value, description and date field ids for expense (row 0) and income (row 1), indexed by
        // tipo - 1.
        int[][] campos = {
                {R.id.edtx_valor_despesa, R.id.edtx_descricao_despesa, R.id.edtx_data_despesa},
                {R.id.edtx_valor_receita, R.id.edtx_descricao_receita, R.id.edtx_data_receita}};
        for (int tipo = 1; tipo <= 2; tipo++) {
            TransacaoActivity tela = novaTransacao(tipo);
            int[] campo = campos[tipo - 1];
            // Each save checks one more requirement in a fixed order (account, category, value,
            // description, date), and the test fills them one at a time to see each toast.
            menu(tela, R.id.action_salvar);
            assertEquals(texto(R.string.toast_defina_conta), toast());
            escolherConta(tela, 0);
            menu(tela, R.id.action_salvar);
            assertEquals(texto(R.string.toast_defina_categoria), toast());
            menu(tela, R.id.action_categoria);
            CategoriaTransacaoActivity categorias = seguir(tela, CategoriaTransacaoActivity.class);
            clicarLinha(categorias, R.id.recyclerViewCategoriasTransacao, 0);
            devolver(tela, categorias);
            menu(tela, R.id.action_salvar);
            // Expense and income both show the income-named messages for an empty value,
            // description and date.
            assertEquals(texto(R.string.valor_receita_vazio), toast());
            digitar(tela, campo[0], "10");
            menu(tela, R.id.action_salvar);
            assertEquals(texto(R.string.descricao_receita_vazio), toast());
            digitar(tela, campo[1], "Salário");
            menu(tela, R.id.action_salvar);
            assertEquals(texto(R.string.data_receita_vazio), toast());
            assertFalse(tela.isFinishing());
            // None of the refused saves writes a row.
            assertEquals(0, guardadas().size());
            tela.findViewById(campo[2]).performClick();
            // Month 0 is January, so this sets 31/01/2026.
            escolherData(2026, 0, 31);
            menu(tela, R.id.action_salvar);
            assertTrue(tela.isFinishing());
            assertEquals(tipo, guardadas().get(0).getTipo());
            // Removing the saved row empties the table for the next pass, so the size check and
            // get(0) there see only that pass's transaction.
            new TransacoesDbController(RuntimeEnvironment.getApplication()).delete(guardadas().get(0).getId());
        }
    }

    @Test
    public void valorFicaEmSeteDigitosEDuasDecimais() {
        // Type 3 opens the transfer form, whose value field applies the same limits as
        // PerfectDecimal.
        TransacaoActivity tela = novaTransacao(3);
        digitar(tela, R.id.edtx_valor_transferencia, "12345678.5");
        // Past seven integer digits the input is cut to the first seven and the fraction is lost:
        // 12345678.5 becomes 1234567.
        assertEquals("1234567", campo(tela, R.id.edtx_valor_transferencia));
        digitar(tela, R.id.edtx_valor_transferencia, "3.14159");
        // Extra decimals are cut, not rounded: 3.14159 becomes 3.14.
        assertEquals("3.14", campo(tela, R.id.edtx_valor_transferencia));
        digitar(tela, R.id.edtx_valor_transferencia, ".5");
        // A leading point gains a zero in front.
        assertEquals("0.5", campo(tela, R.id.edtx_valor_transferencia));
        // Seven integer digits with two decimals is exactly the limit, so the value passes
        // unchanged.
        assertEquals("9999999.99", tela.PerfectDecimal("9999999.99", 7, 2));
    }

    @Test
    public void transferenciaEntreDuasContasEscolhidas() {
        conta("Banco", "100");
        conta("Carteira", "0");
        TransacaoActivity tela = novaTransacao(3);
        // Transfers pick accounts through their own fields, so the account and category menu items
        // are hidden.
        assertFalse(item(tela, R.id.action_contas).isVisible());
        assertFalse(item(tela, R.id.action_categoria).isVisible());

        // Transfer saves check the value, then the description, then the date (using the income
        // date message), then both accounts.
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.valor_transferencia_vazio), toast());
        digitar(tela, R.id.edtx_valor_transferencia, "40");
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.descricao_transferencia_vazio), toast());
        digitar(tela, R.id.edtx_descricao_transferencia, "Saque");
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.data_receita_vazio), toast());
        tela.findViewById(R.id.edtx_data_transferencia).performClick();
        escolherData(2026, 5, 1);
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.conta_origem_destino_vazio), toast());

        int[] lados = {R.id.edtx_conta_origem, R.id.edtx_conta_destino};
        // Both sides pick row 0, so origin and destination are the same account, Banco.
        for (int lado = 0; lado < 2; lado++) {
            tela.findViewById(lados[lado]).performClick();
            SelecionarContaTransferenciaActivity contas = seguir(tela, SelecionarContaTransferenciaActivity.class);
            clicarLinha(contas, R.id.recyclerViewContasTransacao, 0);
            devolver(tela, contas);
        }
        assertEquals("Banco", campo(tela, R.id.edtx_conta_destino));
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.conta_origem_destino_iguais), toast());
        // A transfer between the same account is refused and nothing is saved.
        assertEquals(0, guardadas().size());

        tela.findViewById(R.id.edtx_conta_destino).performClick();
        SelecionarContaTransferenciaActivity contas = seguir(tela, SelecionarContaTransferenciaActivity.class);
        // Only the destination is re-picked, as row 1 (Carteira), leaving Banco as origin, hence
        // ids 1 and 2 below.
        clicarLinha(contas, R.id.recyclerViewContasTransacao, 1);
        devolver(tela, contas);
        assertEquals("Carteira", campo(tela, R.id.edtx_conta_destino));
        menu(tela, R.id.action_salvar);

        assertTrue(tela.isFinishing());
        Transacoes transferencia = guardadas().get(0);
        assertEquals(3, transferencia.getTipo());
        assertEquals(1, transferencia.getId_conta_origem());
        assertEquals(2, transferencia.getId_conta_destino());
        // (2026, 5, 1) is 1 June, because the month is zero-based.
        assertEquals("01/06/2026", transferencia.getData());
    }

    @Test
    public void editarPelaListaAtualizaEContaOuCategoriaEscolhidaGravaNaHora() {
        conta("Banco", "100");
        conta("Carteira", "0");
        categoria("Casa");
        categoria("Lazer");
        // Seeds one income row, id 1, whose date appears in the form as dia(0).
        transacao(2, "30", "Venda", 0, 1, 1);
        TransacoesMainActivity lista = abrir(TransacoesMainActivity.class);
        // Tapping the list row opens the form already filled from the stored row.
        clicarLinha(lista, R.id.recyclerViewTransacoesMain, 0);
        TransacaoActivity tela = seguir(lista, TransacaoActivity.class);
        assertEquals("30", campo(tela, R.id.edtx_valor_receita));
        assertEquals("Venda", campo(tela, R.id.edtx_descricao_receita));
        assertEquals(dia(0), campo(tela, R.id.edtx_data_receita));

        escolherConta(tela, 1);
        // The account choice is already written to row 1 before any save.
        Cursor guardada = guardada(1);
        assertEquals(2, guardada.getInt(guardada.getColumnIndex("id_conta")));
        menu(tela, R.id.action_categoria);
        CategoriaTransacaoActivity categorias = seguir(tela, CategoriaTransacaoActivity.class);
        // The category is written on the click itself, checked here before the category screen is
        // even handed back.
        clicarLinha(categorias, R.id.recyclerViewCategoriasTransacao, 1);
        guardada = guardada(1);
        assertEquals(2, guardada.getInt(guardada.getColumnIndex("id_categoria")));
        devolver(tela, categorias);

        digitar(tela, R.id.edtx_valor_receita, "45");
        menu(tela, R.id.action_salvar);
        assertTrue(tela.isFinishing());
        // Saving an opened row updates it in place instead of adding a second one.
        assertEquals(1, guardadas().size());
        assertEquals("45", guardadas().get(0).getValor());
        assertEquals(2, guardadas().get(0).getId_conta());
    }

    @Test
    public void deletarRemoveATransacaoAberta() {
        transacao(1, "30", "Luz", 0, 1, 1);
        transacao(1, "20", "Água", 0, 1, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransacaoActivity.class);
        // TRANSACAO carries the type and idTrasacao the row to load; loading row 2 puts the form
        // in edit mode, where the delete item shows.
        TransacaoActivity tela = abrir(TransacaoActivity.class, intent.putExtra("TRANSACAO", 1).putExtra("idTrasacao", 2));
        assertTrue(item(tela, R.id.action_deletar).isVisible());

        // Delete removes only the opened row, Água, and finishes the screen.
        menu(tela, R.id.action_deletar);
        assertTrue(tela.isFinishing());
        assertEquals(1, guardadas().size());
        assertEquals("Luz", guardadas().get(0).getDescricao());
    }
}
