package app.tasks;

/** Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks is not on the class path). */
public interface OnCompleteListener {
    void onComplete(Task task);
}
