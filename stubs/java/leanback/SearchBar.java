package leanback;

import android.view.View;

/** Stand-in (declarations only) for Leanback's SearchBar: C = mAutoStartRecognition, u = mSpeechOrbView (package-private in the real class). */
public class SearchBar {
    public boolean C;
    public View u;
}
