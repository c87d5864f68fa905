package p6;

/** Stand-in (declarations only) for a library Retrofit callback R8 merged into MultiTypeCallback (f = onResponse). */
public class h_2 {
    public void f(Object response) {
    }
}
