/*
 * Checks that ApiClientFactory keeps one client per normalized base URL. Surrounding spaces are
 * trimmed and a missing trailing slash is added. The same URL again returns the same instance,
 * while a new URL makes a new client and replaces the static baseUrl.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientFactoryTest {

    @Test
    public void oneClientPerBaseUrlWhosePathEndsInOneSlash() {
        Object first = ApiClientFactory.createRetrofit(" http://127.0.0.1:9001/thutakhittvapi/ ");
        assertEquals("http://127.0.0.1:9001/thutakhittvapi/", ApiClientFactory.baseUrl);
        assertSame(first, ApiClientFactory.createRetrofit("http://127.0.0.1:9001/thutakhittvapi/"));

        Object second = ApiClientFactory.createRetrofit("http://127.0.0.1:9002/api");
        assertNotSame(first, second);
        assertEquals("http://127.0.0.1:9002/api/", ApiClientFactory.baseUrl);
        // The service obtained from the cached client resolves relative paths under the
        // slash-terminated base, so login lands under /api/.
        ApiService service = (ApiService) ApiClientFactory.createRetrofit("http://127.0.0.1:9002/api").m();
        assertEquals("http://127.0.0.1:9002/api/login", service.login("d", "a").request().url().toString());
    }
}
