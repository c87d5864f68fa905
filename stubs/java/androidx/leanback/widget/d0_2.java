package androidx.leanback.widget;

/** Stand-in (declarations only) for an anonymous listener inside Leanback's SearchBar (a = this$0). */
public class d0_2 {
    public leanback.SearchBar a;
}
