/*
 * Routes a view click to one of two static PlayerActivity handlers, picked by the actionId fixed
 * at construction: 0 goes to onPrimaryClick, and any other value goes to onSecondaryClick. Each
 * handler receives the stored activity and the clicked view.
 */
package com.dradelin.player;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                PlayerActivity.onPrimaryClick(activity, view);
                return;
            default:
                PlayerActivity.onSecondaryClick(activity, view);
                return;
        }
    }
}
