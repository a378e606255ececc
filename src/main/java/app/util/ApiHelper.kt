/*
 * Static helpers that Java callers can reach through @JvmStatic: typed casts of platform objects,
 * a fixed HLG color space, Hilt entry point lookup, and small builder and window-parameter
 * extensions.
 */
package app.util

import android.content.Context
import android.content.pm.ShortcutManager
import android.graphics.ColorSpace
import android.view.WindowManager
import android.view.inputmethod.DeleteRangeGesture
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import dagger.hilt.android.EntryPointAccessors

object ApiHelper {
    @JvmStatic
    fun getShortcutManager(service: Any?): ShortcutManager? {
        // A null service returns null, while a non-null object of another type throws
        // ClassCastException.
        return service as ShortcutManager?
    }

    @JvmStatic
    fun getHlgColorSpace(): ColorSpace.Named {
        return ColorSpace.Named.BT2020_HLG
    }

    @JvmStatic
    fun toDeleteRangeGesture(gesture: Any?): DeleteRangeGesture? {
        // Like getShortcutManager, null passes through and a mismatched type throws.
        return gesture as DeleteRangeGesture?
    }

    @JvmStatic
    fun <T : Any> getEntryPoint(context: Context, name: String, entryPointInterface: Class<T>): T {
        // The entry point is always resolved against the application component, even when an
        // activity context is passed.
        val applicationContext: Context = context.applicationContext
        return EntryPointAccessors.fromApplication(applicationContext, entryPointInterface)
    }

    @JvmStatic
    fun PathBuilder.closedVerticalPath(x0: Float): List<PathNode> =
        verticalLineTo(x0).close().nodes

    @JvmStatic
    fun WindowManager.LayoutParams.setCutoutMode(
        layoutInDisplayCutoutMode: Int
    ) {
        this.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }
}
