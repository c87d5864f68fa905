/*
 * Sends real requests through ApiService to an ApiStandIn server started once for the class. The
 * tests check that replies decode into a list type, an object type and a raw JsonObject. request()
 * builds each request body, which is serialized, passed through d_2.E and sent with the API key.
 * send() enqueues the call and pumps the main looper until Retrofit's callback has run.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.util.JsonUtils;

import com.bumptech.glide.d_2;
import com.dradelin.AppStartTest;
import com.dradelin.response.LoadRp;
import com.dradelin.response.MovieRp;
import com.dradelin.utility.ApiServerLoad;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServiceTest {
    /**
     * Static because BeforeClass and AfterClass methods are static; all tests share one server.
     */
    private static ApiStandIn standIn;
    private ApiServerLoad load;
    private ApiService api;

    @BeforeClass
    public static void startStandIn() {
        standIn = AppStartTest.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Before
    public void setUp() {
        // A fresh ApiServerLoad per test reads the stored settings, and the service is built from
        // its native key and code.
        load = new ApiServerLoad(RuntimeEnvironment.getApplication());
        api = JsonUtils.createService(load, load.getNativeAppKey(), load.getNativeAppCode());
    }

    /** The signed base and common fields, as the screens build every request. */
    private JsonObject request() {
        // The stored API key is itself parsed as the JSON base, so it must hold a JSON object; the
        // common fields are then added on top, replacing any member of the same name.
        JsonObject json = JsonUtils.fromJson(load.getApiKey(), new Gson());
        json.addProperty("username", load.getUsername());
        json.addProperty("name", load.getName());
        json.addProperty("password", load.getPassword());
        json.addProperty("key", load.getNativeAppKey());
        json.addProperty("code", load.getNativeAppCode());
        json.addProperty("apikey", load.getApiKey());
        return json;
    }

    /** Enqueues the call and idles the main looper, where Retrofit delivers the reply. */
    private static <T> Response<T> send(Call<T> call) throws InterruptedException {
        // Holds either the Response or the Throwable, whichever callback fires first; the Object
        // type lets one reference carry both.
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result.set(t);
            }
        });
        // Up to 500 rounds of 20 ms, about ten seconds. Each round sleeps so the network thread
        // can finish, then runs the main-looper tasks where the callback was posted.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A transport failure becomes a test failure with the original cause attached.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        assertNotNull("no reply", result.get());
        @SuppressWarnings("unchecked")
        Response<T> response = (Response<T>) result.get();
        // Non-2xx codes fail here with the code in the message, so the tests only ever read
        // successful bodies.
        assertTrue("HTTP " + response.code(), response.isSuccessful());
        return response;
    }

    @Test
    public void listReply() throws Exception {
        JsonObject json = request();
        json.addProperty("page", 1);
        // Asks for the first page; a non-empty list whose first entry has a title shows that the
        // array reply decoded.
        MovieRp reply = send(api.getMovie(d_2.E(json.toString()), load.getApiKey())).body();
        assertFalse(reply.getDradelin().isEmpty());
        assertNotNull(reply.getDradelin().get(0).getTitle());
    }

    @Test
    public void objectReply() throws Exception {
        JsonObject json = request();
        json.addProperty("user_id", load.getId());
        json.addProperty("devices_id", "device-1");
        json.addProperty("version_code", 72);
        LoadRp reply = send(api.getConfig(d_2.E(json.toString()), load.getApiKey())).body();
        // Checks that the object reply's nested status decoded as the server sends it.
        assertEquals("inactive", reply.getDradelin().getStatus());
    }

    @Test
    public void jsonObjectReply() throws Exception {
        JsonObject json = request();
        json.addProperty("user_id", load.getId());
        JsonObject reply = send(api.getExchangePlans(d_2.E(json.toString()), load.getApiKey())).body();
        // The reply is read untyped: this top-level member must carry a success status and a
        // non-empty plans array.
        JsonObject thuta = reply.getAsJsonObject("THUTA_TV");
        assertEquals("success", thuta.get("status").getAsString());
        assertTrue(thuta.getAsJsonArray("plans").size() > 0);
    }
}
