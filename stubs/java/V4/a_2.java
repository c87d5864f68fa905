package V4;

/** Stand-in (declarations only) for the task that hands a RolloutsState to one subscriber. */
public class a_2 implements Runnable {
    public a_2(Z3.b_2 subscriber, X4.d_2 state, int kind) {
    }

    /**
     * Delivers nothing, where the SDK hands the state to the subscriber.
     */
    @Override
    public void run() {
    }
}
