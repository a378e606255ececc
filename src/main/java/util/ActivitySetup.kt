package util

import android.app.Activity
import android.view.WindowManager

/** Lets a config screen's window shrink above the keyboard, so its text fields stay in view. */
fun setUpActivity(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
