package K2;

/** Stand-in (declarations only) for ExoPlayer's Loader.Loadable. */
public interface N_2 {
}
