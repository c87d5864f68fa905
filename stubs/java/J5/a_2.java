package J5;

import okhttp3.Request;

/** Adapter: okhttp3.Request (OkHttp 5's Request(Builder) constructor) under its R8 name; request is the real one. */
public class a_2 {
    public final Request request;

    public a_2(C1.s_2 builder) {
        this.request = builder.build();
    }
}
