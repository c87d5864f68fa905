package z6;

/** Adapter: okhttp3.OkHttpClient under its obfuscated name. */
public class B_2 extends okhttp3.OkHttpClient {
    public B_2() {
    }

    /** The client built from the field-style builder (OkHttp 5's OkHttpClient(Builder)). */
    public B_2(A_2 builder) {
        super(builder.toOkHttp());
    }
}
