/*
 * Checks the static helpers of ApiServerLoad that tidy API links and image bases, cut a link down
 * to the server base used for probes and spot placeholder values, and the rule for which extra
 * routes count as valid.
 */
package com.dradelin.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the route choice, the route dialogs and the automatic route rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteRulesTest {

    @Test
    public void linksAndImageBasesAreNormalisedAndProbesGoToTheBase() {
        assertEquals("http://127.0.0.1:9001/thutakhittvapi/", ApiServerLoad.normalizeLink(" 127.0.0.1:9001//thutakhittvapi// "));
        assertEquals("https://127.0.0.1:9443/thutakhittvapi/", ApiServerLoad.normalizeLink("https://127.0.0.1:9443//thutakhittvapi"));
        // A path lacking thutakhittvapi keeps its own segments and gets it appended, and feeding
        // the result back in must give the same string.
        assertEquals("http://127.0.0.1:9001/v2/thutakhittvapi/", ApiServerLoad.normalizeLink("http://127.0.0.1:9001/v2"));
        assertEquals(ApiServerLoad.normalizeLink("http://127.0.0.1:9001/v2"),
                ApiServerLoad.normalizeLink(ApiServerLoad.normalizeLink("http://127.0.0.1:9001/v2")));
        assertEquals("", ApiServerLoad.normalizeLink("  "));
        // Image bases are cut to the host plus images/, so the uploads segment is dropped.
        assertEquals("http://127.0.0.1:9001/images/", ApiServerLoad.normalizeImageUrl("127.0.0.1:9001//images/uploads"));

        // Only scheme, host and port are kept, with a trailing slash.
        assertEquals("http://127.0.0.1:9001/", ApiServerLoad.extractBaseUrl("http://127.0.0.1:9001/thutakhittvapi/home"));
        // Port 80 is dropped for http, so equal servers give equal bases.
        assertEquals("http://127.0.0.1/", ApiServerLoad.extractBaseUrl("http://127.0.0.1:80/thutakhittvapi/"));
        // Without a scheme and host there is no base, so the result is null.
        assertNull(ApiServerLoad.extractBaseUrl("thutakhittvapi"));
        // Surrounding spaces are ignored, so a padded None counts as empty.
        assertTrue(ApiServerLoad.isEmptyValue(" None "));
        assertFalse(ApiServerLoad.isEmptyValue("http://127.0.0.1/"));
    }

    @Test
    public void extraRoutesAreValidOnlyWithAUsableStoredLink() {
        ApiServerLoad load = new ApiServerLoad(RuntimeEnvironment.getApplication());
        // Route numbers 0 and 6 are rejected outright.
        assertFalse(load.isRouteValid(0));
        assertFalse(load.isRouteValid(6));
        // Route 5 has no default, so it stays invalid until a link is stored.
        assertFalse(load.isRouteValid(5));
        // A bare host is enough; it is read back in normalised form.
        load.saveRouteLink("127.0.0.1:9005", 5);
        assertTrue(load.isRouteValid(5));
        assertEquals("http://127.0.0.1:9005/thutakhittvapi/", load.getRouteLink(5));
        // The text null counts as empty, so storing it leaves route 4 invalid.
        load.saveRouteLink("null", 4);
        assertFalse(load.isRouteValid(4));
    }
}
