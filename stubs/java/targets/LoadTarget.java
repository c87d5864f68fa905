package targets;

import com.bumptech.glide.request.target.Target;

/** Adapter: the Glide Target a failed load was meant for (target). */
public final class LoadTarget {
    @SuppressWarnings("rawtypes")
    public final Target target;

    @SuppressWarnings("rawtypes")
    public LoadTarget(Target target) {
        this.target = target;
    }
}
