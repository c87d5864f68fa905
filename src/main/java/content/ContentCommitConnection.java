/*
 * Wraps an InputConnection so that content committed by an input method is offered first to
 * commitHandler, and reaches the wrapped connection only when the handler does not take it.
 */
package content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import network.DetailHolder;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final A1.b_2 commitHandler;

    public ContentCommitConnection(InputConnection inputConnection, A1.b_2 listener) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap the wrapped
        // connection.
        super(inputConnection, false);
        this.commitHandler = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // On API 25 and above, a non-null InputContentInfo is wrapped in an
        // InputContentInfoWrapper inside a DetailHolder built with 26; in every other case the
        // handler receives null.
        DetailHolder contentInfo = inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                ? new DetailHolder(new InputContentInfoWrapper(inputContentInfo), 26) : null;
        // A true result from the handler ends the call; false falls through to the wrapped
        // connection's own commitContent with the original arguments.
        if (this.commitHandler.h(contentInfo, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
