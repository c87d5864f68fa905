package search;

/** Stand-in (declarations only) for SearchBar's keyboard-dismiss listener (owner = the SearchBar). */
public class SearchListener {
    public Object owner;
}
