/*
 * Immutable value describing one installed app and whether it is selected.
 */
package app.picker.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Immutable

@Immutable
data class AppInfo(
    val name: String,
    val packageName: String,
    val icon: Drawable,
    val selected: Boolean
)
