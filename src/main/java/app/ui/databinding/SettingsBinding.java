/*
 * Holds direct references to the settings screen's views, so SettingsFragment can read and wire
 * them without repeated lookups. Every field is final and set once by the constructor. The player
 * and server choices are each four pairs of a radio button and the row around it.
 */
package app.ui.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View binding of the settings screen (layout 0x7f0e0063), built by SettingsFragment from its own
 * lookups, in the order of the ids: version, cache and server texts; the four option rows (server
 * route, update check, clear cache, network test); player choices (default, VLC, MX, MX Pro) and
 * server choices (0 automatic, 1 to 3), each a radio button inside a clickable row.
 */
public final class SettingsBinding {
    public final ScrollView root;
    public final TextView versionText, cacheText, serverText;
    public final LinearLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout, fourthOptionLayout;
    public final RadioButton playerDefaultRadio, vlcRadio, mxFreeRadio, mxProRadio;
    public final LinearLayout playerDefaultLayout, vlcLayout, mxFreeLayout, mxProLayout;
    public final RadioButton server0Radio, server1Radio, server2Radio, server3Radio;
    public final LinearLayout server0Layout, server1Layout, server2Layout, server3Layout;

    /**
     * The parameters are not in field order. They run: root, version and cache texts, then the
     * second, third and first option rows, then server text, then the default player pair, then
     * the mxFreeRadio and mxProRadio pairs, then the fourth option row, then server pairs 0 to 3,
     * and finally the vlc pair. Many parameters share a type, so a swapped argument still compiles
     * and binds the wrong view.
     */
    public SettingsBinding(ScrollView root, TextView versionText, TextView cacheText, LinearLayout secondOptionLayout,
                           LinearLayout thirdOptionLayout, LinearLayout firstOptionLayout, TextView serverText,
                           RadioButton playerDefaultRadio, LinearLayout playerDefaultLayout, RadioButton mxFreeRadio,
                           LinearLayout mxFreeLayout, RadioButton mxProRadio, LinearLayout mxProLayout, LinearLayout fourthOptionLayout,
                           RadioButton server0Radio, LinearLayout server0Layout, RadioButton server1Radio, LinearLayout server1Layout,
                           RadioButton server2Radio, LinearLayout server2Layout, RadioButton server3Radio, LinearLayout server3Layout,
                           RadioButton vlcRadio, LinearLayout vlcLayout) {
        this.root = root;
        this.versionText = versionText;
        this.cacheText = cacheText;
        this.serverText = serverText;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.fourthOptionLayout = fourthOptionLayout;
        this.playerDefaultRadio = playerDefaultRadio;
        this.playerDefaultLayout = playerDefaultLayout;
        this.vlcRadio = vlcRadio;
        this.vlcLayout = vlcLayout;
        this.mxFreeRadio = mxFreeRadio;
        this.mxFreeLayout = mxFreeLayout;
        this.mxProRadio = mxProRadio;
        this.mxProLayout = mxProLayout;
        this.server0Radio = server0Radio;
        this.server0Layout = server0Layout;
        this.server1Radio = server1Radio;
        this.server1Layout = server1Layout;
        this.server2Radio = server2Radio;
        this.server2Layout = server2Layout;
        this.server3Radio = server3Radio;
        this.server3Layout = server3Layout;
    }
}
