/*
 * Holds every view of the login screen as LoginFragment finds them. These are the login form with
 * its email, name and password rows, the two tabs, the submit label, the loading overlay and the
 * nested account card binding. The constructor only stores the arguments and fills the two alias
 * pairs by chained assignment.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.layout.LoadingOverlayBinding;

/**
 * View binding of the login screen (layout 0x7f0e0026), built by LoginFragment from its own
 * lookups, in the order of the ids. root and rootView are the same view, so are actionCard and
 * accountCard.
 */
public final class LoginLayoutBinding {
    public final RelativeLayout root, rootView;
    public final LinearLayout loginFormLayout, emailLayout, nameLayout, passwordLayout;
    public final EditText emailField, nameField, passwordField;
    public final LoadingOverlayBinding loadingOverlay;
    public final RelativeLayout formContainer;
    public final TextView submitLabel, loginTabView, signupTabView;
    public final AccountCardBinding actionCard, accountCard;

    /**
     * Several arguments share a type, so swapping two EditTexts or two LinearLayouts still
     * compiles but binds the wrong view; keep the order the caller passes them in.
     */
    public LoginLayoutBinding(RelativeLayout root, LinearLayout loginFormLayout, LinearLayout emailLayout, EditText emailField,
                              LoadingOverlayBinding loadingOverlay, RelativeLayout formContainer, LinearLayout nameLayout,
                              TextView submitLabel, EditText nameField, EditText passwordField, LinearLayout passwordLayout,
                              TextView loginTabView, TextView signupTabView, AccountCardBinding actionCard) {
        this.root = rootView = root;
        this.loginFormLayout = loginFormLayout;
        this.emailLayout = emailLayout;
        this.emailField = emailField;
        this.loadingOverlay = loadingOverlay;
        this.formContainer = formContainer;
        this.nameLayout = nameLayout;
        this.submitLabel = submitLabel;
        this.nameField = nameField;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.loginTabView = loginTabView;
        this.signupTabView = signupTabView;
        // The account card is a nested binding the caller builds first, and both names read that
        // one object.
        this.actionCard = accountCard = actionCard;
    }
}
