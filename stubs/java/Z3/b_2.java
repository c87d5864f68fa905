package Z3;

/** Stand-in (declarations only) for Remote Config's RolloutsStateSubscriber. */
public interface b_2 {
}
