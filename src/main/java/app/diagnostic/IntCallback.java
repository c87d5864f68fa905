/*
 * Single-method callback that hands a chosen route number to its owner.
 */
package app.diagnostic;

/**
 * Receives the route number (1 to 5) picked in ServerRouteDialog or ServerPickerDialog.
 */
public interface IntCallback {
    void onAction(int route);
}
