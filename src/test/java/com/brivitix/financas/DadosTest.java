/*
 * Robolectric tests of the date helpers in Data and of the queries in TransacoesDbController and
 * ContaDbController. Transactions are seeded a given number of days from today through Tela.
 * descricoes reduces a result to its sorted descriptions, so the checks don't depend on query
 * order.
 */
package com.brivitix.financas;

import static com.brivitix.financas.Tela.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DadosTest {

    private static List<String> descricoes(List<Transacoes> transacoes) {
        List<String> descricoes = new ArrayList<>();
        for (Transacoes transacao : transacoes) {
            descricoes.add(transacao.getDescricao());
        }
        // sort(null) uses natural String order, so "hoje" comes before "primeiro".
        descricoes.sort(null);
        return descricoes;
    }

    @Test
    public void datas() {
        long inicio = Long.parseLong(Data.dataDMYToTimestamp("02/01/2020"));
        // 10:30 is (10 × 60 + 30) × 60000 = 37,800,000 ms after midnight of the same day.
        assertEquals(String.valueOf(inicio + (10 * 60 + 30) * 60000L), Data.dataHoraDMYToTimestamp("02/01/2020 10:30:00"));
        assertEquals("02/01/2020 10:30", Data.timestampToDate(inicio + (10 * 60 + 30) * 60000L));
        // Input that doesn't fit dd/MM/yyyy, or dd/MM/yyyy HH:mm:ss for the date-time form, gives
        // null instead of throwing.
        assertNull(Data.dataDMYToTimestamp("2020-01-02"));
        assertNull(Data.dataHoraDMYToTimestamp("02/01/2020"));
        // Adding days crosses month and year edges; 2020 is a leap year, so 28/02 plus one day is
        // 29/02.
        assertEquals("29/02/2020", Data.adicionaDiasData("28/02/2020", 1, "dd/MM/yyyy"));
        assertEquals("31/12/2019", Data.adicionaDiasData("01/01/2020", -1, "dd/MM/yyyy"));
        // removeDiasData(n) counts back from today, which matches adding −n days to today's date.
        assertEquals(Data.adicionaDiasData(dia(0), -3, "dd/MM/yyyy"), Data.removeDiasData(3, "dd/MM/yyyy"));
        assertEquals(Calendar.WEDNESDAY, Data.retornaDiaSemana("01/01/2020"));
        assertEquals(Calendar.SUNDAY, Data.retornaDiaSemana("01/03/2020"));
    }

    @Test
    public void intervalosDeDatas() {
        Calendar hoje = Calendar.getInstance();
        int dia = hoje.get(Calendar.DAY_OF_MONTH);
        // Days from today to the month's last day; for example, the 20th of a 30-day month gives
        // 10.
        int fimDoMes = hoje.getActualMaximum(Calendar.DAY_OF_MONTH) - dia;
        // Going back −dia days lands on the last day of the previous month, and 1 − dia lands on
        // the first day of this month.
        transacao(1, "1", "mesPassado", -dia, 1, 1);
        transacao(1, "1", "primeiro", 1 - dia, 1, 1);
        transacao(1, "1", "hoje", 0, 1, 1);
        transacao(1, "1", "amanha", 1, 1, 1);
        transacao(1, "1", "ultimo", fimDoMes, 1, 1);
        transacao(1, "1", "mesQueVem", fimDoMes + 1, 1, 1);
        TransacoesDbController dados = new TransacoesDbController(RuntimeEnvironment.getApplication());

        List<String> mes = new ArrayList<>(Arrays.asList("hoje", "primeiro"));
        List<String> ateHoje = new ArrayList<>(Arrays.asList("hoje", "mesPassado", "primeiro"));
        List<String> aposHoje = new ArrayList<>();
        // Rows after today exist only when today is not the month's last day.
        if (fimDoMes > 0) {
            aposHoje.addAll(Arrays.asList("amanha", "ultimo"));
        }
        assertEquals(mes, descricoes(dados.readMesAtual()));
        assertEquals(ateHoje, descricoes(dados.readAteDataAtual()));
        assertEquals(aposHoje, descricoes(dados.readAposDataAtualAReceberAPagar()));
        // read() returns all six rows, with the latest-dated one, "mesQueVem", first.
        assertEquals(6, dados.read().size());
        assertEquals("mesQueVem", dados.read().get(0).getDescricao());
    }

    @Test
    public void transacoesDeUmaConta() {
        conta("Banco", "100");
        conta("Carteira", "0");
        conta("Poupança", "0");
        transacao(1, "30", "Mercado", 0, 1, 1);
        transacao(2, "9", "Juros", 0, 3, 1);
        transferencia("5", "Saque", 0, 2, 1);
        TransacoesDbController dados = new TransacoesDbController(RuntimeEnvironment.getApplication());
        // readConta(1) holds the expense on account 1 and the transfer into it. readConta(2) holds
        // only the transfer out of account 2. The income on account 3 appears in neither.
        assertEquals(Arrays.asList("Mercado", "Saque"), descricoes(dados.readConta(1)));
        assertEquals(Arrays.asList("Saque"), descricoes(dados.readConta(2)));
        // the join matches each account with the transaction of the same id
        List<Conta> contas = new ContaDbController(RuntimeEnvironment.getApplication()).readValorTransacoes();
        assertEquals(3, contas.size());
        assertEquals("Poupança", contas.get(2).getNome());
    }
}
