package app.inject;

/** Stand-in (declarations only) for firebase-components' Provider (get). */
public interface InstanceProvider {
    Object get();
}
