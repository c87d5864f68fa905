package app.crash;

/** Stand-in for the Crashlytics core as its key-setting task reads it: the controller. */
public class CrashReporter {
    public final CrashController controller;

    public CrashReporter(CrashController controller) {
        this.controller = controller;
    }
}
