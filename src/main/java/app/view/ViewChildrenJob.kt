/*
 * Yields a view, followed by all of its descendants when it is a ViewGroup.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewChildrenJob(private val view: View) {
    /**
     * A member extension, callable only inside a sequence builder with this job in scope. A plain
     * View yields only itself.
     */
    suspend fun SequenceScope<View>.run() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
