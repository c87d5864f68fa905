/*
 * Wraps the server or episode list include. The constructor takes the root, the list and the
 * season spinner. bind also fills headerText and panel, which stay null when a caller uses the
 * constructor directly.
 */
package app.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;

/**
 * View binding of the server / episode list include (layout server_list, id 0x7f0b02fe): header,
 * season spinner, and the list inside its panel. The series page builds it from its own lookups.
 */
public final class ServerListBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public TextView headerText;
    public Object panel;

    /**
     * The int argument is never read; headerText and panel are left null here.
     */
    public ServerListBinding(LinearLayout root, RecyclerView recyclerView, Spinner spinner, int unused) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
    }

    public static ServerListBinding bind(View view) {
        // The cast requires the include's root to be a LinearLayout; otherwise bind throws
        // ClassCastException.
        ServerListBinding b = new ServerListBinding((LinearLayout) view, view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.spinner_season), 0);
        b.headerText = view.findViewById(R.id.server_title);
        b.panel = (RelativeLayout) view.findViewById(R.id.servers_panel);
        return b;
    }
}
