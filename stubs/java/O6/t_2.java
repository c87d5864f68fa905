package O6;

/** Stand-in (declarations only) for okio.FileHandle. */
public class t_2 {
}
