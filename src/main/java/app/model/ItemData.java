/*
 * Holds one browse-row header as immutable fields; the constructor hands only the title to the
 * RowHeader base and copies id and type into their second fields, so each pair always holds the
 * same value.
 */
package app.model;

import app.tasks.RowHeader;

/**
 * Header of a browse row (home, live TV, recent), as the row header presenters read it:
 * id (also read as kind; "A" marks rows without a row button), type ("movie", "channel",
 * "series", "middle_slider"...; also its label), title (also name), index ("0" for the first row
 * of a list, which gets extra top padding).
 */
public class ItemData extends RowHeader {
    public final String id;
    public final String kind;
    public final String type;
    public final String label;
    public final String title;
    public final String index;

    public ItemData(String id, String type, String title, String index) {
        // Every header gets numeric id 0 and 0 as the last base argument; the string id exists
        // only in this class's own fields.
        super(0L, title, 0);
        this.id = id;
        this.kind = id;
        this.type = type;
        this.label = type;
        this.title = title;
        this.index = index;
    }
}
