/*
 * Abstracts committed input content as its content URI, description, optional link URI, underlying
 * object and a permission request.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentHolder {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getRawInfo();

    void requestPermission();
}
