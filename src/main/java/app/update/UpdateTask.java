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

import com.dradelin.activity.MainActivity;

/**
 * The manual update check of Settings (kind 4): once the remote config is fetched and activated,
 * reads the update keys in the same order as the splash screen's check. A version code newer than
 * the installed one, with a download URL, opens the main screen's update dialog; otherwise a toast
 * says the app is up to date, or that the check failed when the fetch did.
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
        if (!task.isSuccessful()) {
            showToast("Update check failed", false);
            return;
        }
        RemoteConfig config = this.remoteConfig;
        long latestVersionCode = config.getLong("tv_app_version_code");
        if (latestVersionCode <= 0L) {
            latestVersionCode = config.getLong("latest_version_code");
        }
        if (latestVersionCode <= 0L) {
            latestVersionCode = config.getLong("version_code");
        }
        String versionName = config.getString("tv_app_version_name");
        if (versionName.isEmpty()) {
            versionName = config.getString("app_version_name");
        }
        String updateUrl = config.getString("tv_app_update_url");
        if (updateUrl.isEmpty()) {
            updateUrl = config.getString("app_update_url");
        }
        boolean forceUpdate = config.getBoolean("tv_force_update") || config.getBoolean("force_update");
        String releaseNotes = config.getString("tv_release_notes");
        if (releaseNotes.isEmpty()) {
            releaseNotes = config.getString("update_release_notes");
        }
        int currentVersionCode = 72;
        try {
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        FragmentActivity activity = fragment.g();
        if (latestVersionCode > currentVersionCode && !updateUrl.trim().isEmpty()) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                ((MainActivity) activity).showUpdateDialog(versionName, releaseNotes, updateUrl.trim(), "update_" + latestVersionCode, forceUpdate);
            }
            return;
        }
        showToast("You are using the latest version", true);
    }

    private void showToast(String text, boolean success) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Toast toast = JsonUtils.makeToast(context, 1);
        View toastView = inflater.inflate(2131624232, null);
        ((TextView) toastView.findViewById(2131427972)).setText(text);
        ((ImageView) toastView.findViewById(2131427814)).setImageResource(success ? 2131231087 : 2131231086);
        ((CardView) toastView.findViewById(2131428083))
                .setCardBackgroundColor(context.getResources().getColor(success ? 2131099785 : 2131100522));
        toast.setView(toastView);
        toast.show();
    }
}
