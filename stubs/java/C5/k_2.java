/*
 * Kinds other than 27 and 28 do nothing when run.
 */
package C5;

import crashcore.CrashlyticsCore;

/**
 * Adapter: a Crashlytics core task under its R8 name (target, kind, argument): kind 28 sets the
 * user id, kind 27 logs a non-fatal exception.
 */
public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object argument;

    public k_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        CrashlyticsCore core = (CrashlyticsCore) target;
        if (kind == 28) {
            core.setUserId((String) argument);
        } else if (kind == 27) {
            core.logException((Throwable) argument);
        }
    }
}
