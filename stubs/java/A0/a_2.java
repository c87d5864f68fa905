/*
 * Holds three int fields only, with no constructor or methods.
 */
package A0;

/** Stand-in (declarations only) for RecyclerView's AdapterHelper.UpdateOp (a cmd, b positionStart, c itemCount). */
public class a_2 {
    public int a;
    public int b;
    public int c;
}
