/*
 * invokeLambda returns the holder's invoke() result and ignores its property argument.
 * applyStatusBarStyle makes the window draw its own status bar background, in a dark or light
 * color chosen by isDarkMode.
 */
package app.widget

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import kotlin.reflect.KProperty
import locking.ValueHolder
import theme.DarkStatusBar
import theme.LightStatusBar

fun <T> ValueHolder<T>.invokeLambda(p: KProperty<*>) = this.invoke()

fun AppCompatActivity.applyStatusBarStyle() {
    window.apply {
        // statusBarColor only takes effect when this flag is set and translucent status is
        // cleared.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarColor = if (isDarkMode(applicationContext)) {
            DarkStatusBar.toArgb()
        } else {
            LightStatusBar.toArgb()
        }
    }
}
