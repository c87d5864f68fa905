package viewbinding;

/**
 * Stand-in (declarations only) for Glide's ActiveResources as its reference-queue thread reads it,
 * left by R8's renaming under this binding-like name in DispatchRunnable (only there; the app's
 * own binding is app.binding.FragmentHomeBinding).
 */
public class FragmentHomeBinding {
    public Object referenceQueue;

    public void cleanupReference(refs.TrackedReference ref) {
    }
}
