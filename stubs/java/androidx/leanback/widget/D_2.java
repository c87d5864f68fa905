package androidx.leanback.widget;

/** Adapter for androidx.leanback.widget.ListRow: a = the header item (getHeaderItem()). */
public class D_2 extends ListRow {
    public final HeaderItem a;

    public D_2(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
        this.a = header;
    }
}
