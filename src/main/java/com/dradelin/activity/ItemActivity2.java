/*
 * Shows the item2 layout as its own screen, with the root scaled on both axes by ApiServerLoad's
 * screen factor.
 */
package com.dradelin.activity;

import app.item.ItemBinding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

public class ItemActivity2 extends FragmentActivity {


      
    public ItemBinding binding;
    public ApiServerLoad apiServerLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view =getLayoutInflater().inflate(R.layout.item2, null,false);
        // A null inflation result stops here with a NullPointerException naming rootView, before
        // the binding or content is set.
        if (view==null) {
            throw new NullPointerException("rootView");
        }
        binding = new ItemBinding(view);

        setContentView(view);

        apiServerLoad=new ApiServerLoad(ItemActivity2.this);
        binding.root.setScaleX(apiServerLoad.getScreen());
        binding.root.setScaleY(apiServerLoad.getScreen());

    }


}
