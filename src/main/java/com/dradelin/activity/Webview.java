package com.dradelin.activity;

import app.diagnostic.DiagnosticActivity;

import app.ui.WebFragment;

import network.NetworkCallbackHandler;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

/// {@link Webview} shows the page of the given url.
public class Webview extends

        FragmentActivity

        implements DiagnosticActivity {

    /**
     * binding.target is the inflated root layout that is scaled below.
     */
    public NetworkCallbackHandler binding;
    public ApiServerLoad apiServerLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_webview, null, false);

        // Look up the views of the layout, failing on the first missing one.
        findRequiredView(view, R.id.contentFrame);
        // The root must be a CoordinatorLayout, or the cast throws.
        CoordinatorLayout layout = (CoordinatorLayout) view;
        findRequiredView(view, R.id.main_appbar);
        findRequiredView(view, R.id.main_frame);

        // Binding of WebView.
        binding = new NetworkCallbackHandler(layout, 11);

        setContentView(layout);

        // {@link ApiServerLoad} instance
        apiServerLoad = new ApiServerLoad(this);

        ((CoordinatorLayout) binding.target).setScaleX(apiServerLoad.getScreen());
        ((CoordinatorLayout) binding.target).setScaleY(apiServerLoad.getScreen());

        // Getting the url from the intent.
        String url = getIntent().getStringExtra(
                "url");

        // Show the page in a {@link WebFragment}.
        Fragment fragment = new WebFragment();
        // A missing url extra is passed on to the fragment as null.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("share", "");
        fragment.setArguments(arguments);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment goes into the container that is checked first in onCreate. The transaction
        // is not added to the back stack. commitAllowingStateLoss commits allowing state loss, so it
        // does not throw when state is already saved.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.contentFrame, fragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Throws NullPointerException naming the missing ID.
     */
    private static View findRequiredView(View parent, int id) {
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }
}
