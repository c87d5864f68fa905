package app.indicator;

/** Stand-in (declarations only) for Lottie's AsyncUpdates enum. */
public enum ViewState {
    ENABLED
}
