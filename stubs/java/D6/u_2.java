package D6;

/** Stand-in (declarations only) for OkHttp 5's RoutePlanner.Plan. */
public class u_2 {
}
