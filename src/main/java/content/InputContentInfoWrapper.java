/*
 * Implements InputContentHolder by delegating each call to one platform InputContentInfo, which is
 * either built from a content URI, a description and a link URI or taken from an existing object.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentHolder {
    public final InputContentInfo inputContentInfo;

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        InputContentInfo obj;
        obj = new InputContentInfo(uri, clipDescription, uri2);
        inputContentInfo = obj;
    }

    /**
     * The cast throws ClassCastException when obj is not an InputContentInfo, so only platform
     * objects can be wrapped this way.
     */
    public InputContentInfoWrapper(Object obj) {
        inputContentInfo = (InputContentInfo) obj;
    }

    @Override
    public final Uri getContentUri() {
        Uri contentUri;
        contentUri = inputContentInfo.getContentUri();
        return contentUri;
    }

    @Override
    public final ClipDescription getDescription() {
        ClipDescription description;
        description = inputContentInfo.getDescription();
        return description;
    }

    @Override
    public final Uri getLinkUri() {
        Uri linkUri;
        linkUri = inputContentInfo.getLinkUri();
        return linkUri;
    }

    /**
     * Returns the wrapped platform object itself, not a copy, so callers can pass it back to
     * framework calls.
     */
    @Override
    public final Object getRawInfo() {
        return inputContentInfo;
    }

    @Override
    public final void requestPermission() {
        // Delegates to the platform call that requests read permission on the content URI.
        inputContentInfo.requestPermission();
    }
}
