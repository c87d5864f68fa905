package J2;

/** Stand-in (declarations only) for ExoPlayer UI's TrackNameProvider. */
public interface t_2 {
}
