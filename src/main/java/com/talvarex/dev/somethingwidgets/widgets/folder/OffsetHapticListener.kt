/*
 * Plays the gesture-start haptic on the held view each time it is called. It ignores the Offset
 * argument and exists to fit (Offset) -> Unit callbacks.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat

class OffsetHapticListener(private val view: View) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
    }
}
