/*
 * Robolectric tests of the category screens, run against the app's database through the Tela
 * helpers. One test edits and deletes rows in CategoriaMainActivity's list and checks the stored
 * names. The other checks that CategoriaTransacaoActivity refuses a blank name.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriaTest {

    /**
     * Rereads the table on each call, so assertions see what the screens wrote, in the order
     * read() returns.
     */
    private static List<Categoria> categorias() {
        return new CategoriaDbController(RuntimeEnvironment.getApplication()).read();
    }

    @Test
    public void editarNomeEDeletarCategoria() {
        categoria("Casa");
        categoria("Lazer");
        categoria("Saúde");
        CategoriaMainActivity tela = abrir(CategoriaMainActivity.class);
        RecyclerView lista = tela.findViewById(R.id.recyclerViewCategoriasMain);
        // Three laid-out children means getChildAt(0), (1) and (2) match the three seeded
        // categories.
        assertEquals(3, lista.getChildCount());

        View linha = lista.getChildAt(0);
        EditText nome = linha.findViewById(R.id.edtx_nome);
        assertEquals("Casa", nome.getText().toString());
        // Before editing, the name field is disabled and the save button is gone; the edit button
        // switches both.
        assertFalse(nome.isEnabled());
        assertEquals(View.GONE, linha.findViewById(R.id.imgbtn_salvar).getVisibility());
        linha.findViewById(R.id.imgbtn_editar).performClick();
        assertTrue(nome.isEnabled());
        nome.setText("  Moradia ");
        linha.findViewById(R.id.imgbtn_salvar).performClick();
        assertFalse(nome.isEnabled());
        assertEquals(View.VISIBLE, linha.findViewById(R.id.imgbtn_editar).getVisibility());
        // The stored value "Moradia" shows that the spaces around the typed "  Moradia " are
        // trimmed before saving.
        assertEquals("Moradia", categorias().get(0).getNome());

        linha = lista.getChildAt(1);
        linha.findViewById(R.id.imgbtn_editar).performClick();
        ((EditText) linha.findViewById(R.id.edtx_nome)).setText(" ");
        // A name that is blank after trimming is not saved, so the row keeps "Lazer".
        linha.findViewById(R.id.imgbtn_salvar).performClick();
        assertEquals("Lazer", categorias().get(1).getNome());
        linha.findViewById(R.id.imgbtn_editar).performClick();
        // a row rebound while in edit mode, as after scrolling, can be edited again
        lista.getAdapter().bindViewHolder(lista.getChildViewHolder(linha), 1);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.imgbtn_editar).getVisibility());
        linha.findViewById(R.id.imgbtn_editar).performClick();
        linha.findViewById(R.id.imgbtn_deletar).performClick();
        // Runs queued main-looper work before the adapter count and the table are checked.
        idle();
        assertEquals(2, lista.getAdapter().getItemCount());
        // With "Lazer" deleted, "Saúde" moves up to index 1 of the stored list.
        assertEquals("Saúde", categorias().get(1).getNome());
    }

    @Test
    public void novaCategoriaSemNomeERecusada() {
        CategoriaTransacaoActivity tela = abrir(CategoriaTransacaoActivity.class);
        assertEquals(View.VISIBLE, tela.findViewById(R.id.txv_sem_categorias).getVisibility());
        ((EditText) tela.findViewById(R.id.edtx_nome_categoria)).setText("   ");
        // Three spaces count as no name: a toast appears, the screen stays open and nothing is
        // inserted.
        menu(tela, R.id.action_salvar);
        assertEquals(texto(R.string.nome_categoria_nao_definido), toast());
        assertFalse(tela.isFinishing());
        assertEquals(0, categorias().size());
    }
}
