/*
 * Serves two roles, depending on what its five Object fields hold. As a SuccessContinuation,
 * then() expects a FetchClient, the installation ID and auth token tasks, a fetch Date and a
 * HashMap of custom signals. It turns them into a fetch, followed on status 0 by a chain of
 * ConfigCallback, ConfigObserver and DialogListener steps. As an OnCompleteListener, onComplete()
 * expects a SplashFragment, a Handler, a ScanTask, a one-element boolean array and a RemoteConfig,
 * and ends the splash wait by showing a maintenance or update dialog or by continuing the splash
 * flow.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.scanner.ScanTask;
import app.textinput.ActionClickListener;
import app.update.UpdateKeys;

import com.dradelin.R;
import com.dradelin.fragment.SplashFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.tasks.OnCompleteListener;
import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.config.ConfigCallback;
import app.observer.ConfigObserver;
import app.dialog.DialogListener;
import app.installations.AuthToken;
import app.config.ConfigFetcher;
import app.remoteconfig.InstallationException;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RolloutException;
import app.remoteconfig.ConfigContainer;
import app.configfetch.ConfigFetchHandler;
import app.configfetch.FetchClient;
import app.configfetch.FetchResponse;

public final class SplashUpdateCallback implements SuccessContinuation, OnCompleteListener {
    public final Object fragment;
    public final Object handler;
    public final Object timeoutTask;
    public final Object state;
    public final Object config;

    public SplashUpdateCallback(Object fragment, Object handler, Object timeoutTask, Object state, Object config) {
        this.fragment = fragment;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.state = state;
        this.config = config;
    }

    @Override
    public Object then(Task task) {
        Date fetchTime = (Date)this.state;
        HashMap customSignals = (HashMap)this.config;
        FetchClient fetchClient = (FetchClient)this.fragment;
        Task idTask = (Task)this.handler;
        // The ID task is checked before the token task, so when both failed the reported cause is
        // the ID failure.
        if(!idTask.isSuccessful()) {
            return ConfigFetcher.forException(new InstallationException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        }
        Task tokenTask = (Task)this.timeoutTask;
        if(!tokenTask.isSuccessful()) {
            return ConfigFetcher.forException(new InstallationException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        String installationId = (String)idTask.getResult();
        String authToken = ((AuthToken)tokenTask.getResult()).token;
        try {
            FetchResponse fetchResponse = fetchClient.fetch(installationId, authToken, fetchTime, customSignals);
            // Any nonzero status is handed back at once as the result, and none of the follow-up
            // steps run.
            if(fetchResponse.status != 0) {
                return ConfigFetcher.forResult(fetchResponse);
            }
            ConfigFetchHandler configFetchHandler = fetchClient.fetchHandler;
            ConfigContainer configContainer = fetchResponse.container;
            ConfigCallback backgroundThreadTaskTrigger = new ConfigCallback(configFetchHandler, 2, configContainer);
            Executor executor = configFetchHandler.executor;
            // Order matters here. ConfigCallback and ConfigObserver run on the fetch handler's
            // executor, each attached with onSuccessTask after the previous step. DialogListener
            // comes last, on the client's own executor, and receives the fetchResponse.
            return ConfigFetcher.call(executor, backgroundThreadTaskTrigger).onSuccessTask(executor, new ConfigObserver(configFetchHandler, 11, configContainer)).onSuccessTask(fetchClient.executor, new DialogListener(fetchResponse, 23));
        }
        catch(RolloutException e) {
            // A RolloutException from fetch becomes a failed task instead of escaping from then().
            return ConfigFetcher.forException(e);
        }
    }

    @Override
    public void onComplete(Task task) {
        SplashFragment splashFragment = (SplashFragment)this.fragment;
        // When g() is null, nothing below runs, including the ScanTask removal and the flag
        // update.
        if(splashFragment.g() == null) {
            return;
        }
        ((Handler)this.handler).removeCallbacks(((ScanTask)this.timeoutTask));
        // The array is read and then set to true. alreadyHandled is false only if nothing had set
        // it earlier through the same array, and it decides between continuing the splash and the
        // dialog check at the end.
        boolean[] handledFlag = (boolean[])this.state;
        boolean alreadyHandled = handledFlag[0];
        handledFlag[0] = true;
        if(task.isSuccessful()) {
            RemoteConfig remoteConfig = (RemoteConfig)this.config;
            splashFragment.applyRemoteConfig(remoteConfig);
            // In maintenance mode both exits return, so this call never continues the splash flow.
            // The dialog is shown only while p() is true and g() is non-null and not finishing.
            if(remoteConfig.getBoolean("maintenance_mode")) {
                String title = remoteConfig.getString("maintenance_title");
                String message = remoteConfig.getString("maintenance_message");
                String buttonText = remoteConfig.getString("maintenance_btn");
                if(splashFragment.p() && splashFragment.g() != null && !splashFragment.g().isFinishing()) {
                    Dialog dialog = new Dialog(splashFragment.g(), android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setCancelable(false);
                    View view = LayoutInflater.from(splashFragment.g()).inflate(R.layout.dialog_maintenance, null);
                    dialog.setContentView(view);
                    TextView titleView = (TextView)view.findViewById(R.id.maintenance_title);
                    TextView messageView = (TextView)view.findViewById(R.id.maintenance_message);
                    TextView buttonView = (TextView)view.findViewById(R.id.maintenance_button);
                    // Each server text falls back to built-in wording when it is blank after trim;
                    // for example, a title of "  " shows the default title.
                    if(!title.trim().isEmpty()) {
                        titleView.setText(title);
                    }
                    else {
                        titleView.setText("ပြုပြင်ထိန်းသိမ်းမှု အသိပေးချက်");
                    }
                    if(!message.trim().isEmpty()) {
                        // Literal backslash-n pairs from the config become real line breaks, so
                        // text such as a\nb with a literal backslash shows as two lines.
                        messageView.setText(message.replace("\\n", "\n"));
                    }
                    else {
                        messageView.setText("\u101c\u1000\u103a\u101b\u103e\u102d\u1021\u1001\u103b\u102d\u1014\u103a\u1010\u103d\u1004\u103a \u1005\u1014\u1005\u103a\u1021\u102c\u1038 \u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1011\u102d\u1014\u103a\u1038\u101e\u102d\u1019\u103a\u1038\u1014\u1031\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1001\u1031\u1010\u1039\u1010 \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1014\u1031\u102c\u1000\u103a\u1019\u103e \u1015\u103c\u1014\u103a\u101c\u100a\u103a\u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1015\u1031\u1038\u1015\u102b\u101b\u1014\u103a\u104b");
                    }
                    if(!buttonText.trim().isEmpty()) {
                        buttonView.setText(buttonText);
                    }
                    else {
                        buttonView.setText("ထွက်မည်");
                    }
                    buttonView.setOnClickListener(new ActionClickListener(splashFragment, 8));
                    buttonView.setFocusable(true);
                    buttonView.setFocusableInTouchMode(true);
                    buttonView.requestFocus();
                    if(dialog.getWindow() != null) {
                        // -1 by -1 is MATCH_PARENT in both directions, and a ColorDrawable of 0 is
                        // fully transparent, so the layout fills the screen over a see-through
                        // window.
                        dialog.getWindow().setLayout(-1, -1);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.show();
                    return;
                }
                return;
            }
            UpdateKeys update = new UpdateKeys(remoteConfig);
            // 72 is kept only if the package lookup below throws; otherwise the installed
            // versionCode replaces it.
            int currentVersionCode = 72;
            try {
                currentVersionCode = splashFragment.g().getPackageManager().getPackageInfo(splashFragment.g().getPackageName(), 0).versionCode;
            }
            catch(Exception ignored) {
            }
            // A newer remote version returns here whether or not the dialog could be posted, so
            // the splash is not continued on this path.
            if(update.isNewerThan(currentVersionCode)) {
                if(splashFragment.p() && splashFragment.g() != null && !splashFragment.g().isFinishing()) {
                    splashFragment.K().runOnUiThread(new UpdateDialogRunnable(splashFragment, update.forceUpdate, update.versionName, update.releaseNotes, update.url));
                }
                return;
            }
        }
        // Reached when the task failed or the config asked for neither maintenance nor an update.
        // Example: a failed task with the flag still false continues the splash; with the flag
        // already true, only a showing adHandler dialog leads to SplashTask mode 1.
        if(!alreadyHandled) {
            splashFragment.continueOnUiThread();
            return;
        }
        Dialog shownDialog = splashFragment.adHandler;
        if(shownDialog != null && shownDialog.isShowing()) {
            splashFragment.K().runOnUiThread(new SplashTask(splashFragment, 1));
        }
    }
}
