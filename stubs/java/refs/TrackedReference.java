package refs;

import java.lang.ref.WeakReference;

/** Stand-in (declarations only) for Glide's ActiveResources.ResourceWeakReference. */
public class TrackedReference extends WeakReference<Object> {
    /**
     * Registers with no ReferenceQueue, so clearing never enqueues it; Glide's
     * ResourceWeakReference registers with ActiveResources' queue, whose cleanup thread then
     * releases the resource.
     */
    public TrackedReference(Object referent) {
        super(referent);
    }
}
