package androidx.leanback.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;

/**
 * Adapter for androidx.leanback.app.RowsSupportFragment under the name the app's screens use.
 * R = findGridViewFromRoot, S = setAdapter.
 * Framework callbacks are bridged to the obfuscated overrides: the real callback runs first, then
 * the override (w = onCreate, H = onViewCreated, D = onResume, C = onPause, z = onDestroyView, A =
 * onDetach, u = onLowMemory); x = onCreateView hands on to the real one. Accessors: g =
 * getActivity, i = getContext, K = requireActivity, l = getResources, m = getString(int), P =
 * startActivity. X stands for mCalled, which the overrides set.
 */
public class d_2 extends RowsSupportFragment {
    /**
     * Set by the override bodies but read nowhere here; unlike the fragment's mCalled, an override
     * that skips its super call is never reported, since the real super callback has already run.
     */
    public boolean X;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        D();
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        z();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        A();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        u();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container, savedInstanceState);
    }

    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void w(Bundle savedInstanceState) { X = true; }
    public void H(View view, Bundle savedInstanceState) { }
    public void D() { X = true; }
    public void C() { X = true; }
    public void z() { X = true; }
    public void A() { X = true; }
    public void u() { X = true; }

    public FragmentActivity g() { return getActivity(); }
    public Context i() { return getContext(); }
    public FragmentActivity K() { return requireActivity(); }
    public Resources l() { return getResources(); }
    public String m(int resId) { return getString(resId); }
    public void P(Intent intent) { startActivity(intent); }

    @Override
    protected VerticalGridView findGridViewFromRoot(View view) {
        return R(view);
    }

    public VerticalGridView R(View view) { return super.findGridViewFromRoot(view); }
    public void S(ObjectAdapter adapter) { setAdapter(adapter); }
}
