package F4;

/** Stand-in (declarations only) for firebase-encoders' EncodingException. */
public class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
