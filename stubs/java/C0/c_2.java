/*
 * The response argument is dropped, so no response or message is kept.
 */
package C0;

/** Stand-in (declarations only) for Retrofit's HttpException(response). */
public class c_2 extends RuntimeException {
    public c_2(Object response) {
    }
}
