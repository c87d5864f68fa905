/*
 * Shows the fragment_ads layout as its own screen. The view is wrapped in a NetworkCallbackHandler
 * built with 10, and the handler's target is scaled on both axes by the ApiServerLoad screen
 * factor.
 */
package com.dradelin.activity;

import network.NetworkCallbackHandler;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

public class ItemActivity4 extends FragmentActivity {
      
    public NetworkCallbackHandler binding;
    public ApiServerLoad apiServerLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view =getLayoutInflater().inflate(R.layout.fragment_ads, null,false);
        if (view==null) {
            throw new NullPointerException("rootView");
        }
        // The handler's target is read back below and cast to View before it is scaled.
        binding = new NetworkCallbackHandler(view,10);

        setContentView(view);

        apiServerLoad=new ApiServerLoad(ItemActivity4.this);
        ((View) binding.target).setScaleX(apiServerLoad.getScreen());
        ((View) binding.target).setScaleY(apiServerLoad.getScreen());

    }


}
