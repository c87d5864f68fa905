/*
 * Shows a full-screen image ad whose picture and behaviour come from the launching intent's
 * extras, and adds an AdsCallback to the config object's listener set for the screen's lifetime.
 * The extras choose the click mode for the image layout: no extras gives mode 2, app_skip true
 * gives mode 1, and otherwise a countdown starts and mode 0 is used. onDestroy undoes both the
 * countdown and the listener registration made in onCreate.
 */
package com.dradelin.activity;

import A4.j_2;

import com.squareup.picasso.Picasso;

import app.details.AdsCallback;
import app.details.AdsClickListener;
import app.details.AdsCountDownTimer;

import L0.d_2;

import T4.b_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import java.util.LinkedHashSet;

public class AdsMainActivity extends Activity {

    public static final int INITIAL_STATE = 0;

    public AdsCountDownTimer countDownTimer;

    public TextView skipButton;
    public ApiServerLoad apiServerLoad;
    public AdsCallback callback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_layout);
        apiServerLoad = new ApiServerLoad(AdsMainActivity.this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        skipButton = (TextView) this.findViewById(R.id.skipButton);
        ImageView imageView = (ImageView) this.findViewById(R.id.image);
        TextView mediaSource = (TextView) this.findViewById(R.id.mediasource);
        LinearLayout imageLayout = (LinearLayout) this.findViewById(R.id.image_layout);

        if (extras != null) {


            Picasso.get().load(extras.getString("image")).into(imageView,null);
            // getBoolean returns false for a missing key, so extras without app_skip take the
            // countdown path.
            if (extras.getBoolean("app_skip") ==false) {
                // An earlier timer is cancelled before the field is replaced, so an older
                // countdown is not left running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new AdsCountDownTimer(AdsMainActivity.this);
                countDownTimer.start();
                imageLayout.setOnClickListener(new AdsClickListener(AdsMainActivity.this, 0));
            }
            else {
                skipButton.setVisibility(View.GONE);
                mediaSource.setText("ပိတ်မည်");
                imageLayout.setOnClickListener(new AdsClickListener(AdsMainActivity.this, 1));
            }


        }  else {
            skipButton.setVisibility(View.GONE);
            imageLayout.setOnClickListener(new AdsClickListener(AdsMainActivity.this, 2));
            mediaSource.setText("ပိတ်မည်");
        }

        // Config settings with a 3600-second minimum fetch interval are built and applied before
        // the callback is registered.
        b_2 config = b_2.d();
        j_2 settingsBuilder = new j_2();
        // minimum fetch interval of one hour
        settingsBuilder.a(3600L);
        j_2 configSettings = new j_2(settingsBuilder);

        d_2 applySettings = new d_2(config, 1, configSettings);
        N3.b_2.f(config.b, applySettings);


        callback = new AdsCallback(this, config);
        b_2.UpdateListeners listeners = config.h;
        // The add and the refresh run together under the listener set's lock, so the refresh
        // already sees the new callback.
        synchronized (listeners) {
            ((LinkedHashSet) listeners.panel).add(callback);
            listeners.refresh();
        }
    }

    /** The countdown and the config listener end with the screen, so neither calls back into it. */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        b_2.UpdateListeners listeners = b_2.d().h;
        synchronized (listeners) {
            ((LinkedHashSet) listeners.panel).remove(callback);
        }
        super.onDestroy();
    }
}
