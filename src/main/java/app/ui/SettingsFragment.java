/*
 * onCreateView() inflates the settings layout, looks up every required child view, and builds
 * SettingsBinding only when all of them exist. onViewCreated() then creates ApiServerLoad and
 * hides each external player row whose package is not installed. If the stored player points at a
 * hidden row, it resets it to 0. It then checks the radios for the stored player and route, fills
 * the route, cache and version texts, and gives every row a click and a focus listener. All helper
 * methods rely on apiServerLoad and binding both being set, which holds only after onViewCreated()
 * has started and before onDestroyView().
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.details.FocusChangeListener;
import app.scanner.DelayedAction;
import app.ui.databinding.SettingsBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Settings screen for choosing a player index (0 to 3) and a server route (0 to 3). It also shows
 * the cache size and the app version. binding is non-null only between onCreateView(), which
 * assigns it, and onDestroyView(), which clears it.
 */
public final class SettingsFragment extends androidx.fragment.app.Fragment {
    /**
     * Reads and saves the stored player index and the selected route. It is created at the start
     * of onViewCreated(). Each read before that goes through
     * Intrinsics.throwUninitializedPropertyAccessException, which throws instead of returning
     * null.
     */
    public ApiServerLoad apiServerLoad;
    /**
     * Every helper passes this through Intrinsics.checkNotNull. Calling one after onDestroyView()
     * therefore throws a NullPointerException rather than touching old views.
     */
    public SettingsBinding binding;

    /**
     * Each of the four player radios is checked only when its index equals i. For 0 to 3, exactly
     * one radio ends up checked; for example, i = 2 checks mxFreeRadio and clears the other three.
     * A value outside 0 to 3, such as -1 or 4, leaves all four unchecked.
     */
    public final void checkPlayerRadio(int i) {
        SettingsBinding settingsBinding = this.binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.playerDefaultRadio.setChecked(i == 0);
        SettingsBinding settingsBinding2 = this.binding;
        Intrinsics.checkNotNull(settingsBinding2);
        settingsBinding2.vlcRadio.setChecked(i == 1);
        SettingsBinding settingsBinding3 = this.binding;
        Intrinsics.checkNotNull(settingsBinding3);
        settingsBinding3.mxFreeRadio.setChecked(i == 2);
        SettingsBinding settingsBinding4 = this.binding;
        Intrinsics.checkNotNull(settingsBinding4);
        settingsBinding4.mxProRadio.setChecked(i == 3);
    }

    /**
     * This works like checkPlayerRadio for the four route radios. For example, i = 1 checks only
     * server1Radio, and i = 5 clears all four.
     */
    public final void checkServerRadio(int i) {
        SettingsBinding settingsBinding = this.binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.server0Radio.setChecked(i == 0);
        SettingsBinding settingsBinding2 = this.binding;
        Intrinsics.checkNotNull(settingsBinding2);
        settingsBinding2.server1Radio.setChecked(i == 1);
        SettingsBinding settingsBinding3 = this.binding;
        Intrinsics.checkNotNull(settingsBinding3);
        settingsBinding3.server2Radio.setChecked(i == 2);
        SettingsBinding settingsBinding4 = this.binding;
        Intrinsics.checkNotNull(settingsBinding4);
        settingsBinding4.server3Radio.setChecked(i == 3);
    }

    /** The route radio and the current-route text together. */
    public final void highlightRoute(int i) {
        // updateServerText() reads the route from apiServerLoad, not from i. The text matches the
        // radio only when i has already been saved as the selected route.
        checkServerRadio(i);
        updateServerText();
    }

    /**
     * Resets the stored player to 0 only when it currently equals i. For example, with stored 1
     * and i = 1, 0 is saved; with stored 2 and i = 1, nothing changes. The radios are not touched;
     * onViewCreated() sets them later from the stored value.
     */
    public final void clearPlayerIfSelected(int i) {
        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        if (apiServerLoad.getPlayer() == i) {
            ApiServerLoad apiServerLoad2 = this.apiServerLoad;
            if (apiServerLoad2 != null) {
                apiServerLoad2.savePlayer(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                throw null;
            }
        }
    }

    /**
     * Shows the combined size of the internal and external cache directories. Nothing happens when
     * getContext() returns null.
     */
    public final void updateCacheSize() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The sum starts at 0, so the display falls back to "0 MB" if neither directory can be
        // measured.
        long j2 = 0;
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                // This assignment happens only after the internal size is fully summed. If that
                // pass throws, j2 stays 0; if only the external pass throws, j2 keeps the internal
                // total.
                j2 = getDirectorySize(cacheDir);
            }
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                j2 += getDirectorySize(externalCacheDir);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String str = "0 MB";
        // A total of zero, whether from empty or failed reads, keeps the "0 MB" text. Otherwise
        // bytes are divided by 1048576 (2^20) and shown with two decimals; for example, 3670016
        // bytes gives "3.50 MB". String.format uses the default locale, so the decimal separator
        // can differ by device.
        if (j2 > 0) {
            double d2 = (double) j2;
            str = String.format("%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(d2 / 1048576.0d)}, 1));
        }
        SettingsBinding settingsBinding = this.binding;
        Intrinsics.checkNotNull(settingsBinding);
        // The fixed label is prefixed to the size string formatted above.
        settingsBinding.cacheText.setText("ယာယီဖိုင် : ".concat(str));
    }

    public final void updateServerText() {
        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        // The route is shown exactly as stored, with no offset. Route 0 reads "Server 0" and route
        // 3 reads "Server 3", after the fixed label.
        int selectedRoute = apiServerLoad.getSelectedRoute();
        SettingsBinding settingsBinding = this.binding;
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.serverText.setText("လက်ရှိ : Server " + selectedRoute);
    }

    /**
     * Works depth first, deleting children before their parent, because File.delete() fails on a
     * directory that still has entries. When listFiles() returns null, the children are skipped
     * and only delete() on the entry itself is tried. The boolean result of delete() is not
     * checked.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    deleteRecursively(file2);
                }
            }
        }
        file.delete();
    }

    /**
     * Adds the length of every regular file found at any depth; directory entries contribute
     * nothing themselves. For example, a 100-byte file plus a subdirectory holding a 50-byte file
     * gives 150. When listFiles() returns null, such as for a plain file or an unreadable
     * directory, the result is 0.
     */
    public static long getDirectorySize(File file) {
        File[] listFiles = file.listFiles();
        long j2 = 0;
        if (listFiles != null) {
            for (File file2 : listFiles) {
                j2 = file2.isDirectory() ? (j2 + getDirectorySize(file2)) : (j2 + file2.length());
            }
        }
        return j2;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Created before the package checks because clearPlayerIfSelected() reads it right below.
        // The getter would throw if it were still unset.
        this.apiServerLoad = new ApiServerLoad(requireContext());
        Context context = requireContext();
        boolean isPackageExisted = false;
        // getPackageInfo() throws NameNotFoundException when the package is absent. The flag is
        // set only after a successful lookup, so it stays false otherwise.
        try {
            context.getPackageManager().getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
            isPackageExisted = true;
        } catch (PackageManager.NameNotFoundException unused) {
            // VLC is not installed
        }
        if (isPackageExisted) {
            SettingsBinding settingsBinding = this.binding;
            Intrinsics.checkNotNull(settingsBinding);
            settingsBinding.vlcLayout.setVisibility(View.VISIBLE);
        } else {
            SettingsBinding settingsBinding2 = this.binding;
            Intrinsics.checkNotNull(settingsBinding2);
            settingsBinding2.vlcLayout.setVisibility(View.GONE);
            clearPlayerIfSelected(1);
        }
        try {
            // The row is shown only if the lookup succeeds. On NameNotFoundException, a stored
            // player of 2 falls back to 0 and the row is hidden. Only that exception is caught.
            context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
            SettingsBinding settingsBinding3 = this.binding;
            Intrinsics.checkNotNull(settingsBinding3);
            settingsBinding3.mxFreeLayout.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException unused) {
            clearPlayerIfSelected(2);
            SettingsBinding settingsBinding4 = this.binding;
            Intrinsics.checkNotNull(settingsBinding4);
            settingsBinding4.mxFreeLayout.setVisibility(View.GONE);
        }
        try {
            // This is the same rule for the third player package, mapped to index 3 and
            // mxProLayout.
            context.getPackageManager().getPackageInfo("com.mxtech.videoplayer.pro", PackageManager.GET_ACTIVITIES);
            SettingsBinding settingsBinding5 = this.binding;
            Intrinsics.checkNotNull(settingsBinding5);
            settingsBinding5.mxProLayout.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException unused2) {
            clearPlayerIfSelected(3);
            SettingsBinding settingsBinding6 = this.binding;
            Intrinsics.checkNotNull(settingsBinding6);
            settingsBinding6.mxProLayout.setVisibility(View.GONE);
        }
        SettingsBinding settingsBinding7 = this.binding;
        Intrinsics.checkNotNull(settingsBinding7);
        // All four radios are cleared first so that exactly one ends up checked. Unlike
        // checkPlayerRadio(), this branch maps 0 and any value outside 1 to 3 to
        // playerDefaultRadio, so an unexpected stored value still shows a selection.
        settingsBinding7.playerDefaultRadio.setChecked(false);
        SettingsBinding settingsBinding8 = this.binding;
        Intrinsics.checkNotNull(settingsBinding8);
        settingsBinding8.vlcRadio.setChecked(false);
        SettingsBinding settingsBinding9 = this.binding;
        Intrinsics.checkNotNull(settingsBinding9);
        settingsBinding9.mxFreeRadio.setChecked(false);
        SettingsBinding settingsBinding10 = this.binding;
        Intrinsics.checkNotNull(settingsBinding10);
        settingsBinding10.mxProRadio.setChecked(false);
        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        int player = apiServerLoad.getPlayer();
        if (player == 1) {
            SettingsBinding settingsBinding11 = this.binding;
            Intrinsics.checkNotNull(settingsBinding11);
            settingsBinding11.vlcRadio.setChecked(true);
        } else if (player == 2) {
            SettingsBinding settingsBinding14 = this.binding;
            Intrinsics.checkNotNull(settingsBinding14);
            settingsBinding14.mxFreeRadio.setChecked(true);
        } else if (player == 3) {
            SettingsBinding settingsBinding12 = this.binding;
            Intrinsics.checkNotNull(settingsBinding12);
            settingsBinding12.mxProRadio.setChecked(true);
        } else {
            SettingsBinding settingsBinding13 = this.binding;
            Intrinsics.checkNotNull(settingsBinding13);
            settingsBinding13.playerDefaultRadio.setChecked(true);
        }
        SettingsBinding settingsBinding15 = this.binding;
        Intrinsics.checkNotNull(settingsBinding15);
        // DelayedAction with code 23 is queued on the root view. It runs later, after this method
        // finishes, not inline with the setup here.
        settingsBinding15.root.post(new DelayedAction(this, 23));
        ApiServerLoad apiServerLoad2 = this.apiServerLoad;
        if (apiServerLoad2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        // The route radio and route text both come from the stored route, the same pair
        // highlightRoute() keeps in step.
        checkServerRadio(apiServerLoad2.getSelectedRoute());
        updateServerText();
        updateCacheSize();
        // Reads versionName of this app's own package. Any exception falls back to a fixed version
        // string, so the text is always set.
        try {
            PackageManager packageManager = requireContext().getPackageManager();
            String packageName = requireContext().getPackageName();
            String str = packageManager.getPackageInfo(packageName, 0).versionName;
            SettingsBinding settingsBinding16 = this.binding;
            Intrinsics.checkNotNull(settingsBinding16);
            settingsBinding16.versionText.setText("လက်ရှိဗားရှင်း : v" + str);
        } catch (Exception unused3) {
            SettingsBinding settingsBinding17 = this.binding;
            Intrinsics.checkNotNull(settingsBinding17);
            settingsBinding17.versionText.setText("လက်ရှိဗားရှင်း : v2.1.7");
        }
        SettingsBinding settingsBinding18 = this.binding;
        Intrinsics.checkNotNull(settingsBinding18);
        // Each row's action is chosen only by the int given to SettingsClickListener; the numbers
        // do not follow row order. Changing a number here changes which action that row runs.
        settingsBinding18.playerDefaultLayout.setOnClickListener(new SettingsClickListener(this, 4));
        SettingsBinding settingsBinding19 = this.binding;
        Intrinsics.checkNotNull(settingsBinding19);
        settingsBinding19.vlcLayout.setOnClickListener(new SettingsClickListener(this, 7));
        SettingsBinding settingsBinding20 = this.binding;
        Intrinsics.checkNotNull(settingsBinding20);
        settingsBinding20.mxFreeLayout.setOnClickListener(new SettingsClickListener(this, 8));
        SettingsBinding settingsBinding21 = this.binding;
        Intrinsics.checkNotNull(settingsBinding21);
        settingsBinding21.mxProLayout.setOnClickListener(new SettingsClickListener(this, 9));
        SettingsBinding settingsBinding22 = this.binding;
        Intrinsics.checkNotNull(settingsBinding22);
        settingsBinding22.server0Layout.setOnClickListener(new SettingsClickListener(this, 10));
        SettingsBinding settingsBinding23 = this.binding;
        Intrinsics.checkNotNull(settingsBinding23);
        settingsBinding23.server1Layout.setOnClickListener(new SettingsClickListener(this, 11));
        SettingsBinding settingsBinding24 = this.binding;
        Intrinsics.checkNotNull(settingsBinding24);
        settingsBinding24.server2Layout.setOnClickListener(new SettingsClickListener(this, 0));
        SettingsBinding settingsBinding25 = this.binding;
        Intrinsics.checkNotNull(settingsBinding25);
        settingsBinding25.server3Layout.setOnClickListener(new SettingsClickListener(this, 1));
        SettingsBinding settingsBinding26 = this.binding;
        Intrinsics.checkNotNull(settingsBinding26);
        settingsBinding26.thirdOptionLayout.setOnClickListener(new SettingsClickListener(this, 2));
        SettingsBinding settingsBinding27 = this.binding;
        Intrinsics.checkNotNull(settingsBinding27);
        settingsBinding27.secondOptionLayout.setOnClickListener(new SettingsClickListener(this, 3));
        SettingsBinding settingsBinding28 = this.binding;
        Intrinsics.checkNotNull(settingsBinding28);
        settingsBinding28.firstOptionLayout.setOnClickListener(new SettingsClickListener(this, 5));
        SettingsBinding settingsBinding29 = this.binding;
        Intrinsics.checkNotNull(settingsBinding29);
        settingsBinding29.fourthOptionLayout.setOnClickListener(new SettingsClickListener(this, 6));

        // Each binding read here repeats the same null check before the rows are collected below.
        SettingsBinding settingsBinding30 = this.binding;
        Intrinsics.checkNotNull(settingsBinding30);
        SettingsBinding settingsBinding31 = this.binding;
        Intrinsics.checkNotNull(settingsBinding31);
        SettingsBinding settingsBinding32 = this.binding;
        Intrinsics.checkNotNull(settingsBinding32);
        SettingsBinding settingsBinding33 = this.binding;
        Intrinsics.checkNotNull(settingsBinding33);
        SettingsBinding settingsBinding34 = this.binding;
        Intrinsics.checkNotNull(settingsBinding34);
        SettingsBinding settingsBinding35 = this.binding;
        Intrinsics.checkNotNull(settingsBinding35);
        SettingsBinding settingsBinding36 = this.binding;
        Intrinsics.checkNotNull(settingsBinding36);
        SettingsBinding settingsBinding37 = this.binding;
        Intrinsics.checkNotNull(settingsBinding37);
        SettingsBinding settingsBinding38 = this.binding;
        Intrinsics.checkNotNull(settingsBinding38);
        SettingsBinding settingsBinding39 = this.binding;
        Intrinsics.checkNotNull(settingsBinding39);
        SettingsBinding settingsBinding40 = this.binding;
        Intrinsics.checkNotNull(settingsBinding40);
        SettingsBinding settingsBinding41 = this.binding;
        Intrinsics.checkNotNull(settingsBinding41);
        LinearLayout server1Layout = settingsBinding39.server1Layout;
        LinearLayout server2Layout = settingsBinding40.server2Layout;
        // Collects all twelve clickable rows: four player rows, four option rows and four server
        // rows.
        List<LinearLayout> layoutsList = CollectionsKt.listOf(new LinearLayout[]{
                settingsBinding30.playerDefaultLayout, settingsBinding31.vlcLayout, settingsBinding32.mxFreeLayout, settingsBinding33.mxProLayout, settingsBinding34.thirdOptionLayout, settingsBinding35.secondOptionLayout, settingsBinding36.firstOptionLayout, settingsBinding37.fourthOptionLayout, settingsBinding38.server0Layout, server1Layout, server2Layout, settingsBinding41.server3Layout
        });
        // Each row gets its own FocusChangeListener instance built with code 12, so every row
        // reacts to focus the same way.
        for (final LinearLayout layout : layoutsList) {
            layout.setOnFocusChangeListener(new FocusChangeListener(12));
        }
    }

    /**
     * Drops the binding when the view is torn down, so the fragment holds no old views. Nothing
     * that reads binding may run again until onCreateView() assigns it.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters. The fragment
        // framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_settings, container, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131427427;
        // Each lookup runs only if every earlier one succeeded. On the first null, control drops
        // to the throw at the end with i still naming that view's id.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131427427);
        if (textView != null) {
            i = 2131427505;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131427505);
            if (textView2 != null) {
                i = 2131427535;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131427535);
                if (linearLayout != null) {
                    i = 2131427536;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131427536);
                    if (linearLayout2 != null) {
                        i = 2131427541;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131427541);
                        if (linearLayout3 != null) {
                            i = 2131427587;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131427587);
                            if (textView3 != null) {
                                i = 2131427600;
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, 2131427600);
                                if (radioButton != null) {
                                    i = 2131427601;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131427601);
                                    if (linearLayout4 != null) {
                                        i = 2131428011;
                                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428011);
                                        if (radioButton2 != null) {
                                            i = 2131428012;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428012);
                                            if (linearLayout5 != null) {
                                                i = 2131428013;
                                                RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428013);
                                                if (radioButton3 != null) {
                                                    i = 2131428014;
                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428014);
                                                    if (linearLayout6 != null) {
                                                        i = 2131428032;
                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428032);
                                                        if (linearLayout7 != null) {
                                                            i = 2131428151;
                                                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428151);
                                                            if (radioButton4 != null) {
                                                                i = 2131428152;
                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428152);
                                                                if (linearLayout8 != null) {
                                                                    i = 2131428153;
                                                                    RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428153);
                                                                    if (radioButton5 != null) {
                                                                        i = 2131428154;
                                                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428154);
                                                                        if (linearLayout9 != null) {
                                                                            i = 2131428155;
                                                                            RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428155);
                                                                            if (radioButton6 != null) {
                                                                                i = 2131428156;
                                                                                LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428156);
                                                                                if (linearLayout10 != null) {
                                                                                    i = 2131428157;
                                                                                    RadioButton radioButton7 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428157);
                                                                                    if (radioButton7 != null) {
                                                                                        i = 2131428158;
                                                                                        LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428158);
                                                                                        if (linearLayout11 != null) {
                                                                                            i = 2131428205;
                                                                                            // This layout has to exist or the method throws, but
                                                                                            // it is not passed into SettingsBinding.
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131428205) != null) {
                                                                                                i = 2131428396;
                                                                                                RadioButton radioButton8 = (RadioButton) ViewBindings.findChildViewById(inflate, 2131428396);
                                                                                                if (radioButton8 != null) {
                                                                                                    i = 2131428397;
                                                                                                    LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428397);
                                                                                                    if (linearLayout12 != null) {
                                                                                                        // The inflated root is cast to ScrollView, so the
                                                                                                        // layout's root element must be a ScrollView or this
                                                                                                        // line throws ClassCastException.
                                                                                                        ScrollView scrollView = (ScrollView) inflate;
                                                                                                        // binding is assigned only after every view has been
                                                                                                        // found. A failed lookup leaves binding as it was
                                                                                                        // before this call.
                                                                                                        this.binding = new SettingsBinding(scrollView, textView, textView2, linearLayout, linearLayout2, linearLayout3, textView3, radioButton, linearLayout4, radioButton2, linearLayout5, radioButton3, linearLayout6, linearLayout7, radioButton4, linearLayout8, radioButton5, linearLayout9, radioButton6, linearLayout10, radioButton7, linearLayout11, radioButton8, linearLayout12);
                                                                                                        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                                                        return scrollView;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName(i) turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
