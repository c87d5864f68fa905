package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for androidx.fragment.app.Fragment under the name the app's screens use.
 * Framework callbacks are bridged to the obfuscated overrides: the real callback runs first, then
 * the override (w = onCreate, H = onViewCreated, s = onActivityCreated, E = onSaveInstanceState, F
 * = onStart, D = onResume, C = onPause, G = onStop, z = onDestroyView, y = onDestroy, A =
 * onDetach); x = onCreateView hands on to the real one. Accessors: g = getActivity, i =
 * getContext, K = requireActivity, L = requireContext, l = getResources, m = getString(int), p =
 * isAdded, P = startActivity. X stands for mCalled, which the overrides set.
 */
public class q_2 extends Fragment {
    /**
     * Set by the override bodies but read nowhere here; unlike Fragment's mCalled, an override
     * that skips its super call is never reported, since the real super callback has already run.
     */
    public boolean X;
    /** The arguments (getArguments()), as the overrides read them. */
    public Bundle y;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshed only in onCreate, so y stays null until then.
        y = getArguments();
        w(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view, savedInstanceState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        s(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        E(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        F();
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
    public void onStop() {
        super.onStop();
        G();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        z();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        A();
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
    public void s(Bundle savedInstanceState) { X = true; }
    public void E(Bundle outState) { }
    public void F() { X = true; }
    public void D() { X = true; }
    public void C() { X = true; }
    public void G() { X = true; }
    public void z() { X = true; }
    public void y() { X = true; }
    public void A() { X = true; }

    public FragmentActivity g() { return getActivity(); }
    public Context i() { return getContext(); }
    public FragmentActivity K() { return requireActivity(); }
    public Context L() { return requireContext(); }
    public Resources l() { return getResources(); }
    public String m(int resId) { return getString(resId); }
    public boolean p() { return isAdded(); }
    public void P(Intent intent) { startActivity(intent); }
}
