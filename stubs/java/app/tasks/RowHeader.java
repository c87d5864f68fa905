package app.tasks;

import androidx.leanback.widget.HeaderItem;

/**
 * Adapter for androidx.leanback.widget.HeaderItem (also referenced as app.common.HeaderItem):
 * ctor (id, name, flags) = HeaderItem(id, name), the trailing int is unused; name = getName().
 */
public class RowHeader extends HeaderItem {
    public final Object name;

    public RowHeader(long id, String name, int unused) {
        super(id, name);
        this.name = name;
    }
}
