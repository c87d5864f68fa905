package measurement;

/** Stand-in (declarations only) for play-services-measurement's trigger eligibility component. */
public class TriggerEligibility {
    public void checkOnWorkerThread() {
    }

    public int getEligibility() {
        return 0;
    }
}
