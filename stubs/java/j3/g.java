package j3;

/** Adapter: com.google.android.gms.tasks.Continuation under its R8 name; e = then. */
public interface g {
    Object e(p_2 task) throws Exception;
}
