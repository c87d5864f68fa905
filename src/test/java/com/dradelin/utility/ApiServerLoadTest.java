/*
 * Runs ApiServerLoad against Robolectric's application context to check how the server link is
 * chosen. A usable stored link wins; otherwise the selected route's default applies, and per-route
 * links, image bases and the per-version migration follow the same fallback. setUp writes the
 * route and image defaults as system properties before creating ApiServerLoad, and tearDown clears
 * them so no test sees another's settings.
 */
package com.dradelin.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServerLoadTest {
    private Context context;
    private ApiServerLoad load;

    @Before
    public void setUp() {
        // The native stand-in reads the route and image defaults from these settings.
        System.setProperty("thuta.route.1", "127.0.0.1:9001");
        System.setProperty("thuta.route.2", "http://127.0.0.1:9002/thutakhittvapi/");
        System.setProperty("thuta.image.base", "http://127.0.0.1:9001/images/uploads/");
        context = RuntimeEnvironment.getApplication();
        // Built after the properties are set, so the defaults are in place whenever ApiServerLoad
        // reads them.
        load = new ApiServerLoad(context);
    }

    @After
    public void tearDown() {
        System.clearProperty("thuta.route.1");
        System.clearProperty("thuta.route.2");
        System.clearProperty("thuta.image.base");
    }

    @Test
    public void linkFallsBackToTheSelectedRoutesDefault() {
        assertEquals("http://127.0.0.1:9001/thutakhittvapi/", load.getLink());
        load.saveSelectedRoute(2);
        assertEquals("http://127.0.0.1:9002/thutakhittvapi/", load.getLink());
        // A stored value that is neither a URL nor decodable falls back to the route.
        load.prefs.edit().putString("link", "opaque").commit();
        assertEquals("http://127.0.0.1:9002/thutakhittvapi/", load.getLink());
        load.saveLink("http://127.0.0.1:9010");
        assertEquals("http://127.0.0.1:9010/thutakhittvapi/", load.getLink());
    }

    @Test
    public void routesFallBackAndImagesFollowAStoredRouteLink() {
        // Route 1 has no stored link, so its image base comes from a default and ends in images/
        // rather than the images/uploads/ of the setting.
        assertEquals("http://127.0.0.1:9001/images/", load.getRouteImg(1));
        load.saveRouteLink("http://127.0.0.1:9003/thutakhittvapi/", 3);
        assertEquals("http://127.0.0.1:9003/", load.getRouteImg(3));
        // The text none counts as empty, so route 2 falls back to its property default.
        load.prefs.edit().putString("route_link_2", "none").commit();
        assertEquals("http://127.0.0.1:9002/thutakhittvapi/", load.getRouteLink(2));
        // Route 4 has neither a default nor a stored link, so its link is the empty string and the
        // route is invalid.
        assertEquals("", load.getRouteLink(4));
        assertFalse(load.isRouteValid(4));
        assertTrue(load.isRouteValid(1));
    }

    @Test
    public void migrationResetsServerAndKeyOncePerVersionButKeepsTheSession() {
        // Reports installed versionCode 72 so migrateIfNeeded sees a version it has not yet
        // migrated.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 72;
        load.saveId("42");
        load.saveApiKey("customkey");
        load.saveSelectedRoute(2);
        load.saveLink("http://127.0.0.1:9010/");
        load.prefs.edit().putBoolean("login_status", true).commit();

        // Migration resets the selected route to 1, the API key to its default and the stored
        // link, yet the user id and login flag survive.
        load.migrateIfNeeded(context);
        assertEquals("42", load.getId());
        assertTrue(load.getLoginStatus());
        assertEquals(1, load.getSelectedRoute());
        assertEquals("5tNPV5H2kAOj52sf", load.getApiKey());
        // The custom 9010 link is gone, so the link falls back to route 1's default.
        assertEquals("http://127.0.0.1:9001/thutakhittvapi/", load.getLink());

        // A second call with the same versionCode leaves the newly chosen route 2 alone, showing
        // the reset runs once per version.
        load.saveSelectedRoute(2);
        load.migrateIfNeeded(context);
        assertEquals(2, load.getSelectedRoute());
    }
}
