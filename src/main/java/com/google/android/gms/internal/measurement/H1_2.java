package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.dradelin.R;

/**
 * The app's view bindings that stand under this one name, told apart by how they are made:
 * f(View) binds the empty-state include (layout empty_layout: u = root, v = its text);
 * the seven-argument form is the recent screen (layout 0x7f0e005b: u = clear-button icon,
 * v = its label); kind 19 is the series content include (u = card image, v = the list binding).
 * u and v hold the two views each caller reads.
 */
public final class H1_2 {
    public final int kind;
    public final Object u, v;
    public Object root, grid, emptyBinding, title;

    public H1_2(Object u, int kind, Object v) {
        this.kind = kind;
        this.u = u;
        this.v = v;
    }

    /** recent screen */
    public H1_2(RelativeLayout root, LinearLayout clearButton, ImageView clearIcon, TextView clearText, VerticalGridView grid,
                H1_2 emptyBinding, TextView title) {
        this(clearIcon, 3, clearText);
        this.root = root;
        this.grid = grid;
        this.emptyBinding = emptyBinding;
        this.title = title;
    }

    /** empty-state include */
    public static H1_2 f(View view) {
        TextView text = view.findViewById(R.id.empty_text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_text)));
        }
        return new H1_2((RelativeLayout) view, 0, text);
    }
}
