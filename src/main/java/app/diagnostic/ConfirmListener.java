/*
 * One-method callback through which the confirm dialog runs a caller's clear action.
 */
package app.diagnostic;

/**
 * The yes-action of NoticeDialog: DialogButtonListener calls onClear when the user confirms.
 * MovieRowListener clears the favourites, RecentActionHandler the recent list.
 */
public interface ConfirmListener {
    void onClear();
}
