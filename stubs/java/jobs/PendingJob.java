package jobs;

/** Stand-in (declarations only) for a library job R8 merged into DispatchRunnable (execute = its body). */
public class PendingJob {
    public void execute() {
    }
}
