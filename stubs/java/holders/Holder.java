package holders;

/** Stand-in (declarations only) for a play-services-measurement reference holder (value). */
public class Holder {
    public Object value;
}
