/*
 * Three untyped fields, never set in this class.
 */
package B;

/** Stand-in (declarations only) for an R8-merged holder class (x = the object it holds; here a ViewPager2). */
public class h_2 {
    public Object x;
    /** Also Remote Config's rollouts holder (v = the rollouts-state factory, w = its executor, x = its subscribers). */
    public Object v;
    public Object w;
}
