package app.layers;

/** Stand-in (declarations only) for Lottie's CompositionLayer as the progress-update lambda calls it (onChanged = setProgress). */
public interface StateCallback {
    void onChanged(boolean value);
}
