/*
 * Converts between date text and epoch-millisecond timestamps and shifts dates by whole days,
 * using SimpleDateFormat for parsing and Joda-Time for day arithmetic and output. Every method is
 * static and keeps no state, and parsing follows the device's default time zone and locale. Parse
 * failures take two routes: the two timestamp converters print the stack trace and return null,
 * while adicionaDiasData and retornaDiaSemana rethrow them as IllegalArgumentException.
 */
package com.brivitix.financas;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Retorna Datas conforme parâmetros
 */
public class Data {

    /**
     * Parses "dd/MM/yyyy HH:mm:ss" text and returns its milliseconds since the epoch as a decimal
     * string, or null when the text does not match the pattern.
     */
    @SuppressLint("SimpleDateFormat")
    public static String dataHoraDMYToTimestamp(String data) {
        String dataEmTimestamp = null;

        try {
            SimpleDateFormat formatOut = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date inputDate = formatOut.parse(data);

            dataEmTimestamp = String.valueOf(inputDate.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dataEmTimestamp;
    }


    // Exibe Data
    public static String timestampToDate(long time){
        String data;

        try {
            // The output has minutes but no seconds, so it cannot be fed back into
            // dataHoraDMYToTimestamp, which expects seconds.
            data = new SimpleDateFormat("dd/MM/yyyy HH:mm")
                    .format(new Date(time));
        }catch (Exception e){
            data = e.getMessage();
        }

        return data;
    }


    @SuppressLint("SimpleDateFormat")
    public static String dataDMYToTimestamp(String data) {
        String dataEmTimestamp = null;

        try {
            // Without a time part the parsed moment is midnight, so the result is the start of
            // that day in the default time zone.
            SimpleDateFormat formatOut = new SimpleDateFormat("dd/MM/yyyy");
            Date inputDate = formatOut.parse(data);

            dataEmTimestamp = String.valueOf(inputDate.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dataEmTimestamp;
    }


    // Retorna a data atual menos a quantidade de dias, no formato informado
    public static String removeDiasData(int dias, String formatoSaida) {
        Date date = new Date();
        String novaData;
        DateTime dt = new DateTime(date);
        // A negative dias moves the date forward instead, and the time of day is kept from the
        // current moment.
        DateTime dt2 = dt.minusDays(dias);
        novaData = DateTimeFormat.forPattern(formatoSaida).print(dt2);
        return novaData;
    }



    /**
     * Parses data with formatoEntrada, adds dias through Joda-Time and prints the result in that
     * same pattern; with "dd/MM/yyyy", adding 3 days to the 30th of a 31-day month gives the 2nd
     * of the following month.
     */
    public static String adicionaDiasData(String data, int dias, String formatoEntrada){
        java.util.Date date = new java.util.Date();
        SimpleDateFormat formatter = new SimpleDateFormat(formatoEntrada);

        try {
            // A parse failure is thrown as IllegalArgumentException.
            date = formatter.parse(data);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }

        DateTime diaAtual = new DateTime(date);
        diaAtual = diaAtual.plusDays(dias);
        String proxima = DateTimeFormat.forPattern(formatoEntrada).print(diaAtual);

        return proxima;
    }



    // Recebe a data em formato DMY e retorna o dia da Semana
    // 1 --- Sunday ---- Domingo
    // 2 --- Monday ---- Segunda
    // 3 --- Tuesday --- Terca
    // 4 --- Wednesday - Quarta
    // 5 --- Thursday -- Quinta
    // 6 --- Friday ---- Sexta
    // 7 --- Saturday -- Sabado
    @SuppressLint("SimpleDateFormat")
    public static int retornaDiaSemana(String novaData){
        Calendar c = Calendar.getInstance();
        java.util.Date date = null;

        try {
            date = new SimpleDateFormat("dd/MM/yyyy").parse(novaData);
            c.setTime(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }

        // A parse failure is thrown as IllegalArgumentException.
        return c.get(Calendar.DAY_OF_WEEK);
    }

}
