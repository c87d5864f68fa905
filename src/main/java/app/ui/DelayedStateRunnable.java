/*
 * Sets the fragment's statefulLayout to state 0 in two hops: a mode 0 instance hands a new mode 1
 * instance to runWhenStarted, and the mode 1 instance makes the change.
 */
package app.ui;

public final class DelayedStateRunnable implements Runnable {
    public final int mode;
    public final WebFragment fragment;

    public DelayedStateRunnable(WebFragment webFragment, int i) {
        this.mode = i;
        this.fragment = webFragment;
    }

        @Override
        public final void run() {
            int i = this.mode;
            WebFragment fragment = this.fragment;

            switch (i) {
                case 0:
                    // A new instance is built because mode is final and cannot be switched in
                    // place.
                    fragment.runWhenStarted(new DelayedStateRunnable(fragment, 1));
                    return;
                default:
                    // This step is skipped when getActivity() or rootView is null.
                    if (!(fragment.getActivity() == null || fragment.rootView == null)) {
                        fragment.statefulLayout.setState(0);
                    }
                    return;
            }
        }
}
