package j3;

/** Adapter: com.google.android.gms.tasks.SuccessContinuation under its R8 name; E = then. */
public interface a_2 {
    p_2 E(Object result) throws Exception;
}
