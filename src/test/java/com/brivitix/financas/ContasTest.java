/*
 * Robolectric tests of the account screens. They cover ContasMainActivity's list with per-account
 * balances, and ContaActivity for creating, editing and deleting accounts, opened from that list
 * or from EditarContasActivity. Rows are seeded through Tela, and contas() rereads the table after
 * each action to check what was stored.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContasTest {

    private static List<Conta> contas() {
        return new ContaDbController(RuntimeEnvironment.getApplication()).read();
    }

    /**
     * Fills both ContaActivity fields in one call; each call replaces the previous text.
     */
    private static void digitar(ContaActivity tela, String nome, String saldo) {
        ((EditText) tela.findViewById(R.id.edtx_nome_nova_conta)).setText(nome);
        ((EditText) tela.findViewById(R.id.edtx_valor_nova_conta)).setText(saldo);
    }

    @Test
    public void listaCadaContaComSeuSaldoAteHoje() {
        // conta() returns how many accounts exist after the insert, and the test passes that
        // number on as the account's id.
        int banco = conta("Banco", "100");
        int carteira = conta("Carteira", "50");
        transacao(1, "30", "Mercado", 0, banco, 1);
        transacao(2, "20", "Venda", -1, banco, 1);
        // The 1000 expense dated tomorrow is left out of the expected balances.
        transacao(1, "1000", "Viagem", 1, banco, 1);
        transferencia("15", "Saque", 0, banco, carteira);
        transferencia("5", "Volta", -3, carteira, banco);

        ContasMainActivity tela = abrir(ContasMainActivity.class);
        assertEquals(View.GONE, tela.findViewById(R.id.txv_sem_contas_main).getVisibility());
        RecyclerView lista = tela.findViewById(R.id.recyclerViewContasMain);
        // Worked numbers: Banco is 100 − 30 + 20 − 15 sent + 5 received = 80, and Carteira is 50 +
        // 15 received − 5 sent = 60. The transfer from three days ago still counts.
        String[] saldos = {NumberFormat.getCurrencyInstance().format(100 - 30 + 20 - 15 + 5),
                NumberFormat.getCurrencyInstance().format(50 + 15 - 5)};
        for (int i = 0; i < 2; i++) {
            // Names come from contas(), so the row order is checked against the table's read
            // order.
            assertEquals(contas().get(i).getNome(), ((TextView) lista.getChildAt(i).findViewById(R.id.txv_nome_conta)).getText());
            assertEquals(saldos[i], ((TextView) lista.getChildAt(i).findViewById(R.id.txv_saldo_conta)).getText().toString());
        }
    }

    @Test
    public void novaContaPedeSaldoENome() {
        ContasMainActivity lista = abrir(ContasMainActivity.class);
        assertEquals(View.VISIBLE, lista.findViewById(R.id.txv_sem_contas_main).getVisibility());
        lista.findViewById(R.id.fab).performClick();
        ContaActivity tela = seguir(lista, ContaActivity.class);
        // On a new account the delete item is hidden.
        assertFalse(item(tela, R.id.action_deletar).isVisible());

        menu(tela, R.id.action_salvar);
        // The balance is checked before the name, so with both fields empty the toast is about the
        // missing balance.
        assertEquals(texto(R.string.toast_saldo_inicial_nova_conta_vazio), toast());
        digitar(tela, "", "12345678.999");
        // The field keeps only 1234567 of the typed 12345678.999, so the input is capped before
        // any save is tried.
        assertEquals("1234567", ((EditText) tela.findViewById(R.id.edtx_valor_nova_conta)).getText().toString());
        digitar(tela, " ", "250.75");
        menu(tela, R.id.action_salvar);
        // With a balance present, a name of one space counts as missing and nothing is stored.
        assertEquals(texto(R.string.nome_nova_conta), toast());
        assertEquals(0, contas().size());

        digitar(tela, "Poupança", "250.759");
        menu(tela, R.id.action_salvar);
        assertTrue(tela.isFinishing());
        assertEquals("Poupança", contas().get(0).getNome());
        // 250.759 is stored as 250.75: the third decimal is dropped, not rounded up to 250.76.
        assertEquals("250.75", contas().get(0).getSaldoInicial());
    }

    @Test
    public void editarContaEDeletarSoQuandoNaoUsada() {
        conta("Banco", "100");
        conta("Carteira", "50");
        // An expense on account 1 puts Banco in use, which blocks its deletion below.
        transacao(1, "30", "Mercado", 0, 1, 1);
        ContasMainActivity contasMain = abrir(ContasMainActivity.class);
        menu(contasMain, R.id.action_editar_contas);
        EditarContasActivity lista = seguir(contasMain, EditarContasActivity.class);

        // Row 0 opens ContaActivity filled with Banco's stored name and initial balance.
        clicarLinha(lista, R.id.recyclerViewEditarContas, 0);
        ContaActivity tela = seguir(lista, ContaActivity.class);
        assertEquals("Banco", ((EditText) tela.findViewById(R.id.edtx_nome_nova_conta)).getText().toString());
        assertEquals("100", ((EditText) tela.findViewById(R.id.edtx_valor_nova_conta)).getText().toString());
        menu(tela, R.id.action_deletar);
        assertEquals(texto(R.string.toast_conta_ainda_usada), toast());
        assertFalse(tela.isFinishing());
        digitar(tela, "Banco Novo", "80");
        menu(tela, R.id.action_salvar);
        assertTrue(tela.isFinishing());
        assertEquals("Banco Novo", contas().get(0).getNome());
        assertEquals("80", contas().get(0).getSaldoInicial());

        // Carteira has no transactions, so deleting it closes the screen and leaves one account.
        clicarLinha(lista, R.id.recyclerViewEditarContas, 1);
        tela = seguir(lista, ContaActivity.class);
        menu(tela, R.id.action_deletar);
        assertTrue(tela.isFinishing());
        assertEquals(1, contas().size());
    }
}
