/*
 * Checks that a login reply in JSON is turned into a LoginRp by Retrofit's Gson converter, the
 * same path Retrofit takes for a real response body, and that the nested user record keeps its
 * fields.
 */
package com.dradelin.response;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginRpTest {

    @Test
    public void loginReplyIsReadByRetrofitsGsonConverter() throws Exception {
        // The user array sits under the key THUTA_TV while the getter is getDradelin, so a passing
        // test shows that key reaches the list; devces, user_id and password_available must
        // likewise match the JSON keys exactly.
        String json = "{\"THUTA_TV\":[{\"name\":\"Aung\",\"email\":\"a@b.c\",\"devces\":\"success\",\"user_id\":\"7\","
                + "\"expire_date\":\"2026-12-31\",\"password_available\":true,\"status\":\"active\"}],\"status\":1}";
        // Passing null for the Retrofit argument works because the Gson factory's converter needs
        // only the target type to pick its adapter.
        LoginRp reply = (LoginRp) GsonConverterFactory.create()
                .responseBodyConverter(LoginRp.class, new Annotation[0], null)
                .convert(ResponseBody.create(json, MediaType.get("application/json")));

        assertEquals(1, reply.getStatus());
        LoginRp.Dradelin user = reply.getDradelin().get(0);
        assertEquals("7", user.getUser_id());
        assertEquals("success", user.getDevces());
        assertEquals("active", user.getStatus());
        assertEquals(true, user.getPassword_available());
    }
}
