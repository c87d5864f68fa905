package com.bumptech.glide;

/**
 * Stand-in (declarations only) for com.bumptech.glide.RequestManager under its R8 name, for the
 * copied RequestManager runnable in DispatchRunnable: v = lifecycle (d = addListener).
 */
public class m_2 {
    public LifecycleRef v;

    /** Glide's manager.Lifecycle as that copy calls it. */
    public static class LifecycleRef {
        /**
         * No-op; real lifecycles register the listener.
         */
        public void d(Object listener) {
        }
    }
}
