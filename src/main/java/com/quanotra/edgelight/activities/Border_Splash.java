/*
 * Full-screen splash that shows a tinted spinner while an interstitial request runs, then moves on
 * to Border_Start. After 3000 ms a Runnable checks interstitialAd.a(): when it is false it opens
 * Border_Start itself; otherwise the b_2 callback does that once it fires.
 */
package com.quanotra.edgelight.activities;

import a.b.k.v;
import a.h.e.a_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import b.b.b.a.a.b_2;
import b.b.b.a.a.d;
import b.b.b.a.a.i;

import com.quanotra.edgelight.R;

public class Border_Splash extends Activity {
    public Handler handler;
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ProgressBar progressBar = findViewById(R.id.progressbar);
        // SRC_IN keeps the spinner's shape and replaces its colour with progressbar_color.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(a_2.a(this, R.color.progressbar_color),
                        PorterDuff.Mode.SRC_IN);


        v.b(this, getResources().getString(R.string.app_id));

        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstrial_id));
        d adRequest = new d.a_2().a();
        interstitialAd.a_5.a(adRequest.a);

        // On this callback a new request is issued before Border_Start opens, and the splash
        // finishes.
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                d nextRequest = new d.a_2().a();
                Border_Splash.this.interstitialAd.a_5.a(nextRequest.a);
                Intent intent = new Intent(Border_Splash.this,Border_Start.class);
                startActivity(intent );
                finish();
            }
        });

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When a() is true, only a_5.d() is called here; the move to Border_Start is left
                // to the b_2 callback registered above.
                if (interstitialAd.a()) {
                    interstitialAd.a_5.d();
                } else {
                    Intent intent = new Intent(Border_Splash.this,Border_Start.class);
                    startActivity(intent );
                    finish();
                }
            }
        }, 3000);
    }

}
