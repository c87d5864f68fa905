/*
 * Checks, on Robolectric with a plain Application, that each raw resource number used in the code
 * still resolves to the resource name it was pinned to. A resource change that renumbers ids then
 * fails here rather than at run time.
 */
package com.dradelin;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The raw resource numbers in the code name the resources that res/values/public.xml pins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedNumbersResolveToTheirResources() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.dradelin:layout/activity_splash", r.getResourceName(2131623978));
        assertEquals("com.dradelin:layout/custom_toast", r.getResourceName(2131624232));
        assertEquals("com.dradelin:id/toast_message", r.getResourceName(2131427972));
        assertEquals("com.dradelin:id/loading", r.getResourceName(2131427910));
        assertEquals("com.dradelin:drawable/ic_error", r.getResourceName(2131231086));
        assertEquals("com.dradelin:color/toast_success", r.getResourceName(2131099785));
        assertEquals("com.dradelin:font/abel", r.getResourceName(2131296256));
        assertEquals("com.dradelin:string/exo_track_role_alternate", r.getResourceName(2131951758));
        // For this number the string text is checked as well. The next line ties the number to the
        // generated R constant, so the literal and R.string.point_insufficient_title cannot drift
        // apart.
        assertEquals("Not Enough Points", r.getString(2131951984));
        assertEquals(R.string.point_insufficient_title, 2131951984);
    }
}
