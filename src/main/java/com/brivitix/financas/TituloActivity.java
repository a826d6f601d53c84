/*
 * Shows a title screen in a bundled font, then closes itself after about 2.5 seconds. onCreate
 * styles the title and starts a background thread that sleeps and then posts finish() to the UI
 * thread. onDestroy interrupts that thread so it stops sleeping and exits.
 */
package com.brivitix.financas;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TituloActivity extends AppCompatActivity {

    TextView txv_act_titulo;
    private Thread relogio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titulo);

        txv_act_titulo = findViewById(R.id.txv_act_titulo);
        // The plain bold face set here is replaced two lines below by the asset font, also in
        // bold.
        txv_act_titulo.setTypeface(null, Typeface.BOLD);
        Typeface kurale = Typeface.createFromAsset(getAssets(),"fonts/Kurale-Regular.ttf");
        txv_act_titulo.setTypeface(kurale, Typeface.BOLD);

        // start the thread on activity creation
        startClock();
    }

    private void startClock() {
        relogio = new Thread() {
            @Override
            public void run() {
            try {
                // The loop repeats every 2500 ms until interrupted, so finish() can be posted more
                // than once if onDestroy has not run yet; each post goes through runOnUiThread
                // because finish() must run on the UI thread.
                while (!isInterrupted()) {
                Thread.sleep(2500);
                runOnUiThread(new Runnable() {
                 public void run() {
                 finish();
                 }
                 });
                 }
                 } catch (InterruptedException e) {}
                 }
                 };
        relogio.start();
                 }

    @Override
    protected void onDestroy() {
        // Ends the thread's wait, so it stops with the screen.
        relogio.interrupt();
        super.onDestroy();
    }
                 }
