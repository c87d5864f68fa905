package Q6;

/** Stand-in (declarations only) for Retrofit's Converter (e = convert). */
public interface k_2 {
    Object e(Object value);
}
