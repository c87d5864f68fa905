package h1;

/** Stand-in (declarations only) for Glide's merged model converters (ByteArrayLoader converter, DataUrlLoader decoder, FileLoader opener). */
public class c_2 {
    public c_2(int kind) {
    }
}
