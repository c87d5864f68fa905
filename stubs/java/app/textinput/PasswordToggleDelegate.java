package app.textinput;

import android.widget.EditText;

/** Stand-in (declarations only) for Material's textfield.PasswordToggleEndIconDelegate (passwordField = editText). */
public class PasswordToggleDelegate extends EndIconDelegate {
    public EditText passwordField;

    public PasswordToggleDelegate(EndIconLayout textInputLayout) {
        super(textInputLayout);
    }
}
