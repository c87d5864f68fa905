package pooled;

/** Stand-in (declarations only) for the element type T of androidx.core.util.Pools.SimplePool, which ObjectPool copies. */
public class PooledObject {
}
