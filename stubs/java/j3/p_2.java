package j3;

/** Adapter: com.google.android.gms.tasks.Task under its R8 name (k = isSuccessful, i = getResult), implemented by app.tasks.Task. */
public interface p_2 {
    boolean k();

    Object i();
}
