/*
 * Wraps a single root view for the item host layouts; it has no other fields.
 */
package app.item;

import android.view.View;

/** View binding of the item host layouts (item, item2): only the root, which the activity scales. */
public final class ItemBinding {
    public final View root;

    public ItemBinding(View root) {
        this.root = root;
    }
}
