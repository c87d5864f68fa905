package K2;

/** Stand-in (declarations only) for ExoPlayer's Loader.LoadErrorAction. */
public class K {
}
