package app.textinput;

import android.animation.AnimatorListenerAdapter;

/** Stand-in (declarations only) for ClearTextEndIconDelegate's icon in/out animator listeners (Material). */
public class AnimationStateListener extends AnimatorListenerAdapter {
    public AnimationStateListener(Object delegate, int kind) {
    }
}
