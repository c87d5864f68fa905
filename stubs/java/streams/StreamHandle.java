package streams;

/** Stand-in (declarations only) for a play-services-base handle held by a connection runnable. */
public class StreamHandle {
}
