package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.O_2;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

/**
 * Adapter for androidx.leanback.app.VerticalGridSupportFragment under the name the app's screens use.
 * The grid base fragment of the grid screens (also referenced as app.base.BaseBrowseFragment and
 * base.BaseBrowseFragment, whose users import this class). R = setAdapter, S = setGridPresenter.
 * Framework callbacks are bridged to the obfuscated overrides: the real callback runs first, then
 * the override (w = onCreate, D = onResume, C = onPause, A = onDetach, u = onLowMemory); x =
 * onCreateView hands on to the real one. Accessors: g = getActivity. X stands for mCalled, which
 * the overrides set.
 */
public class BaseBrowseFragment extends VerticalGridSupportFragment {
    public boolean X;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w(savedInstanceState);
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
    public void onDetach() {
        super.onDetach();
        A();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        u();
    }

    private View gridRoot;

    /**
     * The screens return their own layout (title, loading and empty views) from x, after super.x
     * made the grid: the grid's view goes into that layout, behind those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x(inflater, container, savedInstanceState);
        // Unlike VerticalGridSupportFragment, the view returned is the layout that x gives, with
        // the grid view added at index 0 to fill it, but only when that layout is another
        // ViewGroup and the grid has no parent yet; if an override of x never calls super.x,
        // gridRoot stays null and no grid is added.
        if (gridRoot != null && view != gridRoot && view instanceof ViewGroup && gridRoot.getParent() == null) {
            ((ViewGroup) view).addView(gridRoot, 0, new ViewGroup.LayoutParams(-1, -1));
        }
        return view;
    }

    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return gridRoot = super.onCreateView(inflater, container, savedInstanceState);
    }

    public void w(Bundle savedInstanceState) { X = true; }
    public void D() { X = true; }
    public void C() { X = true; }
    public void A() { X = true; }
    public void u() { X = true; }

    public FragmentActivity g() { return getActivity(); }

    public void R(ObjectAdapter adapter) { setAdapter(adapter); }
    public void S(VerticalGridPresenter presenter) { setGridPresenter(presenter); }

    /**
     * Declarations only, for the copied VerticalGridSupportFragment selection listener in
     * MultiTypeCallback (library code nothing creates): gridHolder = mGridViewHolder (c = its grid
     * view), selectedPosition = mSelectedPosition, itemSelectedListener = mOnItemViewSelectedListener.
     */
    public O_2 itemSelectedListener;
    public GridHolder gridHolder;
    public int selectedPosition;

    /** VerticalGridPresenter.ViewHolder as that copy reads it (c = the grid view). */
    public static class GridHolder {
        public androidx.leanback.widget.VerticalGridView c;
    }
}
