/*
 * Completion listener for the Settings update check. It turns the fetch result into one of three
 * outcomes: the main screen's update dialog through MainActivity.offerUpdate, or one of two custom
 * toasts built by showToast. The fragment supplies the activity, and context supplies the toast's
 * inflater and resources.
 */
package app.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.remoteconfig.RemoteConfig;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.ui.SettingsFragment;
import app.util.JsonUtils;

import com.dradelin.R;
import com.dradelin.activity.MainActivity;

/**
 * The manual update check of Settings (kind 4): once the remote config is fetched and activated,
 * MainActivity.offerUpdate reads the update keys; a version code newer than the installed one, with
 * a download URL, opens the main screen's update dialog; otherwise a toast says the app is up to
 * date, or that the check failed when the fetch did.
 */
public final class UpdateTask implements OnCompleteListener {
    public final RemoteConfig remoteConfig;
    public final SettingsFragment fragment;
    public final Context context;
    public final int kind;

    public UpdateTask(RemoteConfig remoteConfig, SettingsFragment fragment, Context context, int kind) {
        this.remoteConfig = remoteConfig;
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed fetch ends here without reading any update keys.
        if (!task.isSuccessful()) {
            showToast("Update check failed", false);
            return;
        }
        // The activity is null when the fragment is not attached, so the check falls through to
        // the up-to-date toast.
        FragmentActivity activity = fragment.getActivity();
        // A newer version opens the main screen's update dialog (the Settings tab lives there).
        if (activity instanceof MainActivity) {
            // A finishing activity gets no dialog. offerUpdate returns false when there is no
            // newer version with a URL.
            if (!activity.isFinishing() && ((MainActivity) activity).offerUpdate(remoteConfig)) {
                return;
            }
        }
        showToast("You are using the latest version", true);
    }

    private void showToast(String text, boolean success) {
        // The toast view is inflated with no parent, because the toast's own window holds it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = JsonUtils.makeToast(context, 1);
        // Text, icon and card colour are set on the inflated view. success picks the success icon
        // and colour; otherwise the error ones are used.
        View toastView = inflater.inflate(R.layout.custom_toast, null);
        ((TextView) toastView.findViewById(R.id.toast_message)).setText(text);
        ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(success ? R.drawable.ic_success : R.drawable.ic_error);
        ((CardView) toastView.findViewById(R.id.toast_card))
                .setCardBackgroundColor(context.getResources().getColor(success ? R.color.toast_success : R.color.toast_error));
        toast.setView(toastView);
        toast.show();
    }
}
