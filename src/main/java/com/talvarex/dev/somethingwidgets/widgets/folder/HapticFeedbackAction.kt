/*
 * A function object that, when called, plays the gesture-end haptic on the held view, for any ()
 * -> Unit callback.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.view.View
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat

class HapticFeedbackAction(private val view: View) : (() -> Unit) {
    override fun invoke() {
        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
    }
}
