/*
 * Recolours a menu item's icon and label as focus moves. A focused item turns white. An unfocused
 * item turns gold if it is the buy_vip item or the activity's current tab, and dim grey otherwise.
 * The my_account item also recolours the separate account image and name in the main layout. Its
 * unfocused name colour depends on whether apiServer reports a signed-in user. Null views are
 * skipped, and a null tag gets the plain unfocused colours.
 */
package app.details;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;

public final class FocusColorListener implements View.OnFocusChangeListener {

    public final MainActivity activity;
    public final ImageView icon;
    public final TextView label;
    public final String tag;

    public FocusColorListener(MainActivity activity, ImageView icon, TextView label, String tag) {
        this.activity = activity;
        this.icon = icon;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String str = this.tag;
        TextView textView = this.label;
        ImageView imageView = this.icon;
        MainActivity activity = this.activity;
        if (hasFocus) {
            if (imageView != null) {
                imageView.setColorFilter(Color.WHITE);
            }
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
            }
            // When focused, the account name turns a light grey rather than white.
            if ("my_account".equals(str)) {
                ImageView myAccountImage = activity.binding.mainLayout.myAccountImage;
                if (myAccountImage != null) {
                    myAccountImage.setColorFilter(Color.WHITE);
                }
                TextView myAccountName = activity.binding.mainLayout.myAccountName;
                if (myAccountName != null) {
                    myAccountName.setTextColor(Color.parseColor("#E5E7EB"));
                    return;
                }
                return;
            }
            return;
        } else {
            // buy_vip stays gold whatever the current tab is.
            if ("buy_vip".equals(str)) {
                if (imageView != null) {
                    imageView.setColorFilter(Color.parseColor("#FFD700"));
                }
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#FFD700"));
                }
            } else if (str != null && str.equals(activity.currentTab)) {
                if (imageView != null) {
                    imageView.setColorFilter(Color.parseColor("#FFD700"));
                }
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#FFD700"));
                }
            } else {
                if (imageView != null) {
                    imageView.setColorFilter(Color.parseColor("#99FFFFFF"));
                }
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
            if ("my_account".equals(str)) {
                ImageView myAccountImage = activity.binding.mainLayout.myAccountImage;
                if (myAccountImage != null) {
                    myAccountImage.setColorFilter(Color.parseColor("#80FFFFFF"));
                }
                if (activity.binding.mainLayout.myAccountName != null) {
                    ApiServerLoad apiServerLoad = activity.apiServer;
                    // A null apiServer is treated like signed in and gets grey; only a confirmed
                    // signed-out state gets the blue name colour.
                    if (apiServerLoad == null || apiServerLoad.getLoginStatus()) {
                        activity.binding.mainLayout.myAccountName.setTextColor(Color.parseColor("#9CA3AF"));
                        return;
                    } else {
                        activity.binding.mainLayout.myAccountName.setTextColor(Color.parseColor("#38BDF8"));
                        return;
                    }
                }
                return;
            }
            return;
        }
    }
}
