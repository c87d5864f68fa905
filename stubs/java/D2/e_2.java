package D2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter: okhttp3.FormBody.Builder under its R8 name (kind 0): b(name, value) adds a field,
 * encoded as FormBody.Builder.add encodes it; t and u are the encoded names and values.
 */
public class e_2 {
    public final List<String> t = new ArrayList<>();
    public final List<String> u = new ArrayList<>();
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    public e_2 b(String name, String value) {
        okhttp3.FormBody one = new okhttp3.FormBody.Builder().add(name, value).build();
        t.add(one.encodedName(0));
        u.add(one.encodedValue(0));
        return this;
    }
}
