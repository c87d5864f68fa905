package app.rollouts;

/** Stand-in (declarations only) for an R8-merged library holder (target = a map or call it holds, provider = an analytics-connector provider). */
public class RolloutsParser {
    public Object target;
    public Object provider;
}
