package g3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in (declarations only) for the internal interface of play-services-measurement that the
 * AppMeasurementSdk bridge implements (log events, user properties, conditional properties, ids).
 */
public interface P0_2 {
    void a(String origin, String name, Bundle params);

    List b(String origin, String conditional);

    void c(String screenName);

    int d(String arg);

    String e();

    void f(String screenName);

    String g();

    void h(Bundle bundle);

    long i();

    Map j(String origin, String name, boolean includeFirstPartyEvents);

    String k();

    void l(String origin, String name, Bundle params);

    String m();
}
