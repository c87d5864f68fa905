/*
 * One class serves as three view bindings and two Retrofit callbacks. Only the constructor used
 * and kind decide which, and u and v are cast to the types that kind expects. Binding forms just
 * hold views for callers to read. Callback forms act on their fragment: the channel reply fills
 * the list or, if nothing has loaded yet, offers the server picker, and the exchange reply shows a
 * success or error dialog and, on success, stores the new expiry and reloads the plans.
 */
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.dradelin.R;
import com.dradelin.fragment.HighlightsFragment2;
import com.dradelin.response.LiveMatchesRp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.diagnostic.ServerPickerDialog;
import app.scanner.DelayedAction;
import app.ui.PlansFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's view bindings that stand under this one name, told apart by how they are made:
 * f(View) binds the empty-state include (layout empty_layout: u = root, v = its text);
 * the seven-argument form is the recent screen (layout 0x7f0e005b: u = clear-button icon,
 * v = its label); kind 19 is the series content include (u = card image, v = the list binding).
 * u and v hold the two views each caller reads.
 * Two reply callbacks share the name: kind 23 is the channel group's channel_id reply
 * (u = HighlightsFragment2, v = the group id), kind 24 the exchange_points reply
 * (u = PlansFragment, v = the chosen plan).
 */
public final class H1_2 implements Callback {
    public final int kind;
    public final Object u, v;
    /**
     * Set only by the recent-screen constructor; they are null in every other form.
     */
    public Object root, grid, emptyBinding, title;

    public H1_2(Object u, int kind, Object v) {
        this.kind = kind;
        this.u = u;
        this.v = v;
    }

    /** channel group reply (kind 23) */
    public H1_2(Object u, Object v, int kind, boolean unused) {
        // The boolean only tells this constructor apart from the three-argument one and is not
        // kept.
        this(u, kind, v);
    }

    /** recent screen */
    public H1_2(RelativeLayout root, LinearLayout clearButton, ImageView clearIcon, TextView clearText, VerticalGridView grid,
                H1_2 emptyBinding, TextView title) {
        // The clear button itself is not kept; only its icon and its label go into u and v, under
        // kind 3.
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
            // Fails at once with the missing view's resource name instead of handing callers a
            // null; a root that is not a RelativeLayout fails in the cast below.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_text)));
        }
        return new H1_2((RelativeLayout) view, 0, text);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 23) {
            HighlightsFragment2 fragment = (HighlightsFragment2) u;
            // Hidden before any check, so the spinner goes away even when the reply is empty or
            // the screen is gone.
            fragment.setProgressVisible(false);
            LiveMatchesRp body = (LiveMatchesRp) response.body();
            if (fragment.g() == null || body == null || body.getDradelin() == null) return;
            for (LiveMatchesRp.Dradelin match : body.getDradelin()) {
                fragment.adapter.add(match);
            }
            // items is kept alongside the adapter because onFailure reads it to tell whether
            // anything has loaded.
            fragment.items.addAll(body.getDradelin());
        } else if (kind == 24) {
            PlansFragment fragment = (PlansFragment) u;
            if (!fragment.p()) return;
            fragment.progressLoading.setVisibility(View.GONE);
            JsonObject reply = unwrap((JsonObject) response.body());
            // The server's message is used when present and not null; otherwise the string
            // resource is shown, whichever dialog follows.
            String message = reply != null && reply.has("message") && !reply.get("message").isJsonNull()
                    ? reply.get("message").getAsString() : fragment.getString(R.string.exchange_error_message);
            // Success needs both an HTTP success and status "success". For example,
            // {"status":"success","new_expire_date":"..."} saves the expiry, writes status
            // "active", shows the dialog and reloads the plans.
            if (response.isSuccessful() && reply != null && reply.has("status")
                    && "success".equals(reply.get("status").getAsString())) {
                if (reply.has("new_expire_date") && !reply.get("new_expire_date").isJsonNull()) {
                    fragment.apiServerLoad.saveExpire(reply.get("new_expire_date").getAsString());
                    fragment.apiServerLoad.editor.putString("status", "active").apply();
                }
                fragment.showStatusDialog("Success", message, true);
                fragment.loadPlans();
            } else {
                fragment.showStatusDialog(fragment.getString(R.string.exchange_error_title), message, false);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 23) {
            HighlightsFragment2 fragment = (HighlightsFragment2) u;
            fragment.setProgressVisible(false);
            // The picker appears only when nothing has loaded yet, so a failed refresh after a
            // good load stays silent.
            if (fragment.g() != null && !fragment.g().isFinishing() && (fragment.items == null || fragment.items.isEmpty())) {
                new ServerPickerDialog(fragment.g(), new DelayedAction(this, 10)).show();
            }
        } else if (kind == 24) {
            PlansFragment fragment = (PlansFragment) u;
            if (!fragment.p()) return;
            fragment.progressLoading.setVisibility(View.GONE);
            fragment.showStatusDialog(fragment.getString(R.string.exchange_error_title),
                    fragment.getString(R.string.exchange_error_message), false);
        }
    }

    /** The reply's object under THUTA_TV (an object or a list's first), else the reply itself. */
    static JsonObject unwrap(JsonObject body) {
        if (body == null) return null;
        JsonElement wrapped = body.get("THUTA_TV");
        // An array is checked first, and only its first element is used. An empty array matches
        // neither case, so the whole body comes back; e.g. a wrapper of [] returns the body
        // itself.
        if (wrapped != null && wrapped.isJsonArray() && ((JsonArray) wrapped).size() > 0) {
            return ((JsonArray) wrapped).get(0).getAsJsonObject();
        }
        if (wrapped != null && wrapped.isJsonObject()) return wrapped.getAsJsonObject();
        return body;
    }
}
