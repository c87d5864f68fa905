package F4;

/** Stand-in (declarations only) for firebase-encoders' FieldDescriptor (a = name). */
public final class c_2 {
    public String a;
}
