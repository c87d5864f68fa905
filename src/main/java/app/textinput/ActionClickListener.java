/*
 * Routes many unrelated click actions through one View.OnClickListener class. The constructor
 * pairs a target object with an int type, and onClick switches on that type and casts target to
 * the class that branch expects. The branches clear text, open a dropdown or toggle password
 * masking for text-field end icons. Others add or remove favorites for movies and series through
 * ApiService, open or dismiss dialogs, open location settings, or quit the app. A type and target
 * that do not match only fail, with a ClassCastException, when the view is clicked.
 */
package app.textinput;

import app.details.AddFavoriteCallback;
import app.details.RemoveFavoriteCallback;
import app.details.SeriesDeleteCallback;
import app.details.SeriesSaveCallback;
import app.diagnostic.ActionDialog;
import app.diagnostic.InfoDialog;
import app.diagnostic.QrCodeDialog2;
import app.diagnostic.NoticeDialog;
import app.diagnostic.PremiumExpiryDialog;
import app.diagnostic.QrCodeDialog;
import app.diagnostic.ServerPickerDialog;
import app.net.ApiService;
import app.webchrome.PermissionView;
import app.ui.PlansFragment;
import app.ui.RecentActionHandler;
import app.ui.RecentFragment;
import app.ui.SearchFragment;
import app.ui.ViewRunnable;
import app.util.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.activity.MainActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.fragment.SplashFragment;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick: 0 to 15 have their own cases, and any other value reaches the
   * default.
   */
  public final int type;
  /**
   * Object that the chosen branch casts and acts on, so its runtime class must match what that
   * branch expects.
   */
  public final Object target;

  public ActionClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0:
        {
          // Clears the field in place through its Editable instead of setting new text, then lets
          // the delegate refresh its state. Nothing happens until setEditText has supplied a
          // field.
          ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
          EditText editText = delegate.editText;
          if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
              text.clear();
            }
            delegate.updateState();
          }
          break;
        }
      // Opens the dropdown directly, whatever its current state.
      case 1:
        ((DropdownEndIconDelegate) target).showDropdown();
        break;
      case 2:
        {
          PasswordToggleDelegate listener = (PasswordToggleDelegate) target;
          TextView editText = listener.passwordField;
          if (editText != null) {
            // The cursor position is read before the transformation changes and restored
            // afterwards, so the caret stays where the user had it after a toggle. A negative
            // value means there is no selection, and it is not restored.
            int selectionEnd = editText.getSelectionEnd();
            TextView editText2 = listener.passwordField;
            // A field currently masked by PasswordTransformationMethod is unmasked by removing the
            // method. Any other state, including having no method at all, gets masked.
            if (editText2 != null
                && editText2.getTransformationMethod()
                    instanceof PasswordTransformationMethod) {
              listener.passwordField.setTransformationMethod(null);
            } else {
              listener.passwordField.setTransformationMethod(
                  PasswordTransformationMethod.getInstance());
            }
            if (selectionEnd >= 0) {
              listener.passwordField.setSelection(selectionEnd);
            }
            listener.updateState();
          }
          break;
        }
      case 3:
        {
          MovieDetailsActivity activity = (MovieDetailsActivity) target;
          // Logged-out users get a full-screen QrCodeDialog2 with a transparent background instead
          // of a request. The -1 layout values make it fill the window's width and height.
          if (!activity.apiServerLoad.getLoginStatus()) {
            Dialog dialog = new QrCodeDialog2(activity, 0);
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -1);
            dialog.show();
          } else if (activity.isLoaded) {
            // When isLoaded is true the favorite is added; otherwise the same request goes to
            // removeFavorite. The loading layout is shown first, and the callback receives the
            // activity so it can react to the response.
            activity.loadingLayout.setVisibility(0);
            String apiKey = activity.apiServerLoad.getApiKey();
            String username = activity.apiServerLoad.getUsername();
            String name = activity.apiServerLoad.getName();
            String password = activity.apiServerLoad.getPassword();
            String nativeAppKey = activity.apiServerLoad.getNativeAppKey();
            String nativeAppCode = activity.apiServerLoad.getNativeAppCode();
            // The request starts as the API key string parsed as JSON with Gson. It then gets the
            // account fields, app key and code, the key itself, the user id and movieId. The cast
            // assumes the parsed value is a JsonObject.
            JsonObject request = (JsonObject) JsonUtils.parseJson(apiKey, new Gson());
            request.addProperty("username", username);
            request.addProperty("name", name);
            request.addProperty("password", password);
            request.addProperty("key", nativeAppKey);
            request.addProperty("code", nativeAppCode);
            request.addProperty("apikey", apiKey);
            request.addProperty("user_id", activity.apiServerLoad.getId());
            request.addProperty("videos_id", activity.movieId);
            String json = request.toString();
            // The serialized request goes through d_2.E, and the result is the body passed to the
            // API, with the raw key passed alongside it.
            String payload = com.bumptech.glide.d_2.E(json);
            ((ApiService) JsonUtils.createApi(activity.apiServerLoad, nativeAppKey, nativeAppCode))
                .addFavorite(payload, apiKey)
                .enqueue(new AddFavoriteCallback(activity));
          } else {
            // Mirrors the branch above, differing only in calling removeFavorite with a
            // RemoveFavoriteCallback.
            activity.loadingLayout.setVisibility(0);
            String apiKey = activity.apiServerLoad.getApiKey();
            String username = activity.apiServerLoad.getUsername();
            String name = activity.apiServerLoad.getName();
            String password = activity.apiServerLoad.getPassword();
            String nativeAppKey = activity.apiServerLoad.getNativeAppKey();
            String nativeAppCode = activity.apiServerLoad.getNativeAppCode();
            JsonObject request = (JsonObject) JsonUtils.parseJson(apiKey, new Gson());
            request.addProperty("username", username);
            request.addProperty("name", name);
            request.addProperty("password", password);
            request.addProperty("key", nativeAppKey);
            request.addProperty("code", nativeAppCode);
            request.addProperty("apikey", apiKey);
            request.addProperty("user_id", activity.apiServerLoad.getId());
            request.addProperty("videos_id", activity.movieId);
            String json = request.toString();
            String payload = com.bumptech.glide.d_2.E(json);
            ((ApiService) JsonUtils.createApi(activity.apiServerLoad, nativeAppKey, nativeAppCode))
                .removeFavorite(payload, apiKey)
                .enqueue(new RemoveFavoriteCallback(activity));
          }
          break;
        }
      case 4:
        {
          // Same flow as the movie case but for series. It sends videoId and shows commentsLayout
          // while the request runs. SeriesSaveCallback or SeriesDeleteCallback handles the
          // response, depending on loaded.
          SeriesDetailsActivity activity = (SeriesDetailsActivity) target;
          if (!activity.apiServerLoad.getLoginStatus()) {
            Dialog dialog = new QrCodeDialog2(activity, 0);
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -1);
            dialog.show();
          } else if (activity.loaded) {
            activity.commentsLayout.setVisibility(0);
            String apiKey = activity.apiServerLoad.getApiKey();
            String username = activity.apiServerLoad.getUsername();
            String name = activity.apiServerLoad.getName();
            String password = activity.apiServerLoad.getPassword();
            String nativeAppKey = activity.apiServerLoad.getNativeAppKey();
            String nativeAppCode = activity.apiServerLoad.getNativeAppCode();
            JsonObject request = (JsonObject) JsonUtils.parseJson(apiKey, new Gson());
            request.addProperty("username", username);
            request.addProperty("name", name);
            request.addProperty("password", password);
            request.addProperty("key", nativeAppKey);
            request.addProperty("code", nativeAppCode);
            request.addProperty("apikey", apiKey);
            request.addProperty("user_id", activity.apiServerLoad.getId());
            request.addProperty("videos_id", activity.videoId);
            String json = request.toString();
            String payload = com.bumptech.glide.d_2.E(json);
            ((ApiService) JsonUtils.createApi(activity.apiServerLoad, nativeAppKey, nativeAppCode))
                .addFavorite(payload, apiKey)
                .enqueue(new SeriesSaveCallback(activity));
          } else {
            activity.commentsLayout.setVisibility(0);
            String apiKey = activity.apiServerLoad.getApiKey();
            String username = activity.apiServerLoad.getUsername();
            String name = activity.apiServerLoad.getName();
            String password = activity.apiServerLoad.getPassword();
            String nativeAppKey = activity.apiServerLoad.getNativeAppKey();
            String nativeAppCode = activity.apiServerLoad.getNativeAppCode();
            JsonObject request = (JsonObject) JsonUtils.parseJson(apiKey, new Gson());
            request.addProperty("username", username);
            request.addProperty("name", name);
            request.addProperty("password", password);
            request.addProperty("key", nativeAppKey);
            request.addProperty("code", nativeAppCode);
            request.addProperty("apikey", apiKey);
            request.addProperty("user_id", activity.apiServerLoad.getId());
            request.addProperty("videos_id", activity.videoId);
            String json = request.toString();
            String payload = com.bumptech.glide.d_2.E(json);
            ((ApiService) JsonUtils.createApi(activity.apiServerLoad, nativeAppKey, nativeAppCode))
                .removeFavorite(payload, apiKey)
                .enqueue(new SeriesDeleteCallback(activity));
          }
          break;
        }
      case 5:
        {
          PlansFragment fragment = (PlansFragment) target;
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          // The server picker is shown only while the fragment still has an activity that is not
          // finishing; a detached fragment or a finishing activity calls onNoActivity instead.
          if (fragment.getActivity() == null || fragment.requireActivity().isFinishing()) {
            fragment.onNoActivity();
          } else {
            FragmentActivity activity = fragment.requireActivity();
            // ViewRunnable with mode 0, bound to this fragment, is the action handed to the picker
            // dialog.
            ViewRunnable action = new ViewRunnable(fragment, 0);
            ServerPickerDialog dialog = new ServerPickerDialog(activity, action);
            dialog.show();
          }
          break;
        }
      case 6:
        {
          RecentFragment fragment = (RecentFragment) target;
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          // The NoticeDialog appears only when the fragment is attached, its activity is not
          // finishing and recentItems holds at least one entry; otherwise the click does nothing.
          if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            if (!activity.isFinishing()) {
              ArrayList items = fragment.recentItems;
              if (items != null && !items.isEmpty()) {
                FragmentActivity host = fragment.getActivity();
                Intrinsics.checkNotNull(host);
                RecentActionHandler handler = new RecentActionHandler(fragment);
                NoticeDialog dialog = new NoticeDialog(host, handler);
                dialog.show();
              }
            }
          }
          break;
        }
      case 7:
        {
          SearchFragment fragment = (SearchFragment) target;
          // Focus is requested before asking for the keyboard, because showSoftInput acts on the
          // view that should receive input. The keyboard call is skipped if the fragment is
          // detached or the service is unavailable.
          fragment.searchInput.requestFocus();
          if (fragment.getActivity() != null) {
            InputMethodManager inputManager =
                (InputMethodManager) fragment.getActivity().getSystemService("input_method");
            if (inputManager != null) {
              inputManager.showSoftInput(fragment.searchInput, 1);
            }
          }
          break;
        }
      case 8:
        {
          SplashFragment fragment = (SplashFragment) target;
          // Closes every activity in the task with finishAffinity and then ends the process; a
          // detached fragment makes the click a no-op.
          if (fragment.getActivity() != null) {
            fragment.getActivity().finishAffinity();
            System.exit(0);
          }
          break;
        }
      // This case and the next two only dismiss their target dialog.
      case 9:
        {
          ((QrCodeDialog) target).dismiss();
          break;
        }
      case 10:
        {
          ((PremiumExpiryDialog) target).dismiss();
          break;
        }
      case 11:
        {
          ((InfoDialog) target).dismiss();
          break;
        }
      case 12:
        {
          // Opens the system location settings screen using the PermissionView's context.
          Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
          Context context = ((PermissionView) target).getContext();
          context.startActivity(intent);
          break;
        }
      case 13:
        {
          QrCodeDialog2 dialog = (QrCodeDialog2) target;
          dialog.dismiss();
          Context context = dialog.context;
          Context current = context;
          // Unwraps the context chain looking for a MainActivity. If one is found, the account
          // screen opens in that running activity and the method returns without starting
          // anything.
          while (current instanceof ContextWrapper) {
            if (current instanceof MainActivity) {
              ((MainActivity) current).openMyAccount();
              return;
            }
            current = ((ContextWrapper) current).getBaseContext();
          }
          // Reached only when no MainActivity wraps the context: it starts MainActivity with
          // open_account set to true and the given flags.
          Intent intent = new Intent(context, MainActivity.class);
          intent.putExtra("open_account", true);
          intent.addFlags(603979776);
          context.startActivity(intent);
          break;
        }
      case 14:
        {
          // Dismisses the dialog, then finishes its host, which must be a FragmentActivity for the
          // cast to succeed.
          ActionDialog dialog = (ActionDialog) target;
          dialog.dismiss();
          ((FragmentActivity) dialog.host).finish();
          break;
        }
      case 15:
        {
          ((QrCodeDialog2) target).dismiss();
          break;
        }
      default:
        ((com.google.android.material.datepicker.l_2) target).S();
        throw null;
    }
  }
}
