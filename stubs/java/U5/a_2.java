package U5;

/** Stand-in (declarations only) for kotlin.collections.AbstractCollection. */
public class a_2 {
}
