/*
 * Handles the configuration response. On success it writes links and contact codes through the
 * shared preferences editor held by apiServer, shows or hides the live matches and highlights
 * sections, and flags content sections for reload when their counts change. It also refreshes or
 * resets the account state. On failure a signed-in user still sees the stored name and expiry. The
 * counts are compared with int fields kept on MainActivity, so a reload flag is set only when a
 * count differs from the last one recorded. Any exception ends processing silently at whatever
 * step it happened.
 */
package app.details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.MainLayoutBinding;
import app.diagnostic.InfoDialog;

import android.content.SharedPreferences;
import android.view.View;

import com.dradelin.activity.MainActivity;
import com.dradelin.response.LoadRp;
import com.dradelin.utility.ApiServerLoad;

public final class ConfigResponseCallback implements Callback<LoadRp> {
    public final MainActivity activity;

    public ConfigResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<LoadRp> call, Throwable t2) {
        MainActivity activity = this.activity;
        // Only a signed-in user gets account info here, and the day count is given as 0.
        if (activity.apiServer.getLoginStatus()) {
            activity.showAccountInfo(activity.apiServer.getUser(), 0, activity.apiServer.getExpire());
        }
    }

    @Override
    public final void onResponse(Call<LoadRp> call, Response<LoadRp> response) {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        String str;

        try {
            LoadRp body = response.body();
            // Retrofit gives a null body for non-success statuses, so those responses, like a
            // missing dradelin object, leave everything unchanged.
            if (body == null || body.getDradelin() == null) {
                return;
            }
            // A null or non-numeric count throws NumberFormatException, and the outer catch then
            // drops the whole response before any preference is written.
            i2 = Integer.parseInt(body.getDradelin().getSeries());
            i5 = Integer.parseInt(body.getDradelin().getLive());
            i3 = Integer.parseInt(body.getDradelin().getCountry());
            i4 = Integer.parseInt(body.getDradelin().getGenre());
            i = Integer.parseInt(body.getDradelin().getMovie());
            str = body.getDradelin().getWeb_url();

            MainActivity activity = this.activity;
            try {
                if (str != null && !body.getDradelin().getWeb_url().isEmpty()) {
                    SharedPreferences.Editor editor = activity.apiServer.editor;
                    editor.putString("web_url", body.getDradelin().getWeb_url());
                    editor.commit();
                }
                if (body.getDradelin().getTelegram_qr() != null && !body.getDradelin().getTelegram_qr().isEmpty()) {
                    SharedPreferences.Editor editor = activity.apiServer.editor;
                    editor.putString("telegram_qr", body.getDradelin().getTelegram_qr());
                    editor.commit();
                }
                // Unlike the other keys, viber_qr is stored even when it is empty.
                if (body.getDradelin().getViber_qr() != null) {
                    SharedPreferences.Editor editor = activity.apiServer.editor;
                    editor.putString("viber_qr", body.getDradelin().getViber_qr());
                    editor.commit();
                }
                // A messenger URL is also stored as messenger_qr. A non-empty messenger_qr below
                // overwrites it, so the explicit value wins when both are sent.
                if (body.getDradelin().getMessenger_url() != null && !body.getDradelin().getMessenger_url().isEmpty()) {
                    SharedPreferences.Editor editor = activity.apiServer.editor;
                    editor.putString("messenger_url", body.getDradelin().getMessenger_url());
                    editor.commit();
                    SharedPreferences.Editor editor2 = activity.apiServer.editor;
                    editor2.putString("messenger_qr", body.getDradelin().getMessenger_url());
                    editor2.commit();
                }
                if (body.getDradelin().getMessenger_qr() != null && !body.getDradelin().getMessenger_qr().isEmpty()) {
                    SharedPreferences.Editor editor = activity.apiServer.editor;
                    editor.putString("messenger_qr", body.getDradelin().getMessenger_qr());
                    editor.commit();
                }

                // A missing flag shows the section. When the flag is present, only the exact
                // string "1" shows it; "0" or "true" hides it.
                if (body.getDradelin().getShow_live_matches() != null) {
                    if (body.getDradelin().getShow_live_matches().equals("1")) {
                        ((MainLayoutBinding) activity.binding.mainLayout).liveMatches.setVisibility(View.VISIBLE);
                    } else {
                        ((MainLayoutBinding) activity.binding.mainLayout).liveMatches.setVisibility(View.GONE);
                    }
                } else {
                    ((MainLayoutBinding) activity.binding.mainLayout).liveMatches.setVisibility(View.VISIBLE);
                }

                // Highlights follow the same rule as live matches.
                if (body.getDradelin().getShow_highlights() != null) {
                    if (body.getDradelin().getShow_highlights().equals("1")) {
                        ((MainLayoutBinding) activity.binding.mainLayout).highlights.setVisibility(View.VISIBLE);
                    } else {
                        ((MainLayoutBinding) activity.binding.mainLayout).highlights.setVisibility(View.GONE);
                    }
                } else {
                    ((MainLayoutBinding) activity.binding.mainLayout).highlights.setVisibility(View.VISIBLE);
                }

                // focusColumn holds the last series count; a change flags home and series for
                // reload and records the new count.
                if (activity.focusColumn != i2) {
                    ApiServerLoad apiServerLoad = activity.apiServer;
                    apiServerLoad.getClass();
                    apiServerLoad.editor.putBoolean("home", true).apply();
                    activity.apiServer.getClass();
                    activity.apiServer.editor.putBoolean("series", true).apply();
                    activity.focusColumn = i2;
                }
                // focusRow holds the last movie count, with the same pattern for home and movie.
                if (activity.focusRow != i) {
                    ApiServerLoad apiServerLoad = activity.apiServer;
                    apiServerLoad.getClass();
                    apiServerLoad.editor.putBoolean("home", true).apply();
                    activity.apiServer.getClass();
                    activity.apiServer.editor.putBoolean("movie", true).apply();
                    activity.focusRow = i;
                }
                // pendingRow holds the last live count; a change flags home and all three live
                // keys.
                if (activity.pendingRow != i5) {
                    ApiServerLoad apiServerLoad = activity.apiServer;
                    apiServerLoad.getClass();
                    apiServerLoad.editor.putBoolean("home", true).apply();
                    activity.apiServer.getClass();
                    activity.apiServer.editor.putBoolean("live", true).apply();
                    activity.apiServer.getClass();
                    activity.apiServer.editor.putBoolean("live1", true).apply();
                    activity.apiServer.getClass();
                    activity.apiServer.editor.putBoolean("live2", true).apply();
                    activity.pendingRow = i5;
                }
                // Genre and country counts are summed, e.g. 12 + 30 gives 42, and only category is
                // flagged. A pair such as 13 and 29 gives the same sum and sets no flag.
                int i8 = i4 + i3;
                if (activity.pendingColumn != i8) {
                    ApiServerLoad apiServerLoad = activity.apiServer;
                    apiServerLoad.getClass();
                    apiServerLoad.editor.putBoolean("category", true).apply();
                    activity.pendingColumn = i8;
                }
                // Account data is used only when both name and email are present. "0" in either
                // marks a guest, and the status is saved before showGuestState runs.
                if (body.getDradelin().getName() != null && body.getDradelin().getEmail() != null) {
                    String status = body.getDradelin().getStatus();
                    String name = body.getDradelin().getName();
                    String email = body.getDradelin().getEmail();
                    String title_plan = body.getDradelin().getTitle();
                    String expire_date = body.getDradelin().getExpire_date();
                    int remaining_days = body.getDradelin().getRemaining_days();
                    if (name.equals("0") || email.equals("0")) {
                        activity.apiServer.editor.putString("status", status).apply();
                        activity.showGuestState();
                    } else if (activity.apiServer.getLoginStatus()) {
                        activity.showAccountInfo(name, remaining_days, expire_date);
                        activity.apiServer.saveUser(name);
                        activity.apiServer.saveTitlePlan(title_plan);
                        activity.apiServer.saveGmail(email);
                        activity.apiServer.saveExpire(expire_date);
                        ApiServerLoad apiServerLoad = activity.apiServer;
                        apiServerLoad.getClass();
                        apiServerLoad.editor.putString("status", status).apply();
                        // user_id is preferred; when it is null, empty or "0" the id field is used
                        // instead. If both are unusable nothing is saved and any stored id is
                        // kept.
                        String user_id = body.getDradelin().getUser_id();
                        if (user_id == null || user_id.isEmpty() || user_id.equals("0")) {
                            user_id = body.getDradelin().getId();
                        }
                        if (user_id != null && !user_id.isEmpty() && !user_id.equals("0")) {
                            activity.apiServer.saveId(user_id);
                        }
                        // The gift dialog appears on every response that reports a reward for a
                        // signed-in user.
                        if (body.getDradelin().getHas_gift_reward()) {
                            new InfoDialog(
                                    activity,
                                    body.getDradelin().getGift_title(),
                                    body.getDradelin().getGift_badge(),
                                    body.getDradelin().getGift_message(),
                                    body.getDradelin().getGift_btn_text(),
                                    expire_date
                            ).show();
                        }
                    } else {
                        // When the user is not signed in but real account data came back, the
                        // stored id is reset to "0".
                        activity.apiServer.saveId("0");
                    }
                }

                // devices_id only gates this check. A signed-in user whose devices value is
                // "error" is switched to the guest state.
                if (body.getDradelin().getDevices_id() != null) {
                    if (activity.apiServer.getLoginStatus()) {
                        if (body.getDradelin().getDevices().equals("error")) {
                            activity.showGuestState();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Exception unused) {
        }
    }
}
