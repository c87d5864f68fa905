package androidx.leanback.widget;

import java.util.List;

/**
 * Adapter for androidx.leanback.widget.ArrayObjectAdapter: a(item) = add, b() = clear,
 * field c = the items (live, read-only: indexOf, size), field a = the change notifier whose
 * c(start, count) = notifyArrayItemRangeChanged.
 */
public class a_2 extends ArrayObjectAdapter {
    public final Notifier a = new Notifier();
    public final List<Object> c = unmodifiableList();

    public a_2(Presenter presenter) {
        super(presenter);
    }

    public a_2(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public void a(Object item) {
        add(item);
    }

    public void b() {
        clear();
    }

    /** The adapter's observable as the app calls it. */
    public final class Notifier {
        public void c(int positionStart, int itemCount) {
            notifyArrayItemRangeChanged(positionStart, itemCount);
        }
    }
}
