/*
 * Builds a no-argument lambda from a ContextWrapper and a kind code. For kind 0, it returns the
 * widget configuration database for a MediaTrackingService's application context. For any other
 * kind, it launches a BaseSocialConfigActivity's contacts picker and returns Unit.
 */
package app.media

import android.content.ContextWrapper
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialConfigActivity

private fun HeaderLambdaFactory(
    wrapper: ContextWrapper,
    kind: Int
): () -> Any? = when (kind) {
    0 -> {
        {
            // The cast runs only when the lambda is invoked, so a wrapper of the wrong type throws
            // ClassCastException at call time, not at build time.
            val ctx = wrapper as MediaTrackingService
            MediaTrackingService.controller
            WidgetConfigDatabase.factory.getDatabase(ctx.applicationContext)
        }
    }
    else -> {
        {
            val act = wrapper as BaseSocialConfigActivity
            act.contactsPickerLauncher.launch(Unit)
            Unit
        }
    }
}
