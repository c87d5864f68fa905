package app.json;

/** Stand-in (declarations only) for firebase-encoders' NumberedEnum (getValue = getNumber). */
public interface IntValued {
    int getValue();
}
