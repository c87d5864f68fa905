package com.dradelin.activity;

import com.dradelin.R;

import kotlin.Lazy;

import app.net.ApiClientFactory;

import startup.AppStartup;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Suppresses lint's warning about a custom splash activity.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends

        FragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Startup runs after the layout is set. Nothing here starts another activity or finishes
        // this one.
        AppStartup.init(this);

        // Reading the shared client holder initializes ApiClientFactory; the client itself is built
        // on first use.
        Lazy client = ApiClientFactory.clientHolder;
        getApplicationContext();
    }
}
