package app.core;

/**
 * Adapter: kotlin.Pair as the Java code reads it, with the two values as public fields
 * (first, second). toKotlin() gives the real kotlin.Pair.
 */
public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public kotlin.Pair<Object, Object> toKotlin() {
        return new kotlin.Pair<>(first, second);
    }

    @Override
    public String toString() {
        return toKotlin().toString();
    }
}
