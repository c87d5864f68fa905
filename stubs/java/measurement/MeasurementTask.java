package measurement;

/** Stand-in (declarations only) for play-services-measurement's merged worker runnable. */
public class MeasurementTask implements Runnable {
    public Object target;

    public MeasurementTask(int kind) {
    }

    @Override
    public void run() {
    }
}
