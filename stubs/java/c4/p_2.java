package c4;

import android.content.Context;

import workers.ReportSink;

/** Adapter: the Crashlytics core stand-in under its R8 name; o is its background worker holder. */
public class p_2 extends crashcore.CrashlyticsCore {
    public final ReportSink o = reportSink;

    public p_2(Context context) {
        super(context);
    }
}
