package Q2;

/** Stand-in (declarations only) for a library listener R8 forwarded through NetworkCallbackHandler (f, g). */
public class c_2 {
    public void f(int value) {
    }

    public void g() {
    }
}
