/*
 * Shows the fragment_under_ad layout as its own screen. The view is wrapped in a MultiTypeCallback
 * built with 12, and the wrapper's target is scaled on both axes by the ApiServerLoad screen
 * factor.
 */
package com.dradelin.activity;

import app.ui.multi.MultiTypeCallback;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

public class ItemActivity3 extends FragmentActivity {
      
    public MultiTypeCallback binding;
    public ApiServerLoad apiServerLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view =getLayoutInflater().inflate(R.layout.fragment_under_ad, null,false);
        if (view==null) {
            throw new NullPointerException("rootView");
        }
        // The wrapper's target is read back below and cast to View before it is scaled.
        binding = new MultiTypeCallback(view,12);

        setContentView(view);

        apiServerLoad=new ApiServerLoad(ItemActivity3.this);
        ((View) binding.target).setScaleX(apiServerLoad.getScreen());
        ((View) binding.target).setScaleY(apiServerLoad.getScreen());

    }


}
