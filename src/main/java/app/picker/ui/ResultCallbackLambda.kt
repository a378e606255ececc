/*
 * Fits three unrelated callbacks to one generic function type. The kind chooses the behavior, and
 * the stored target and the argument are cast to the types that kind expects. A target or argument
 * of the wrong type throws ClassCastException when the callback is invoked.
 */
package app.picker.ui

import android.app.Activity
import android.content.Intent
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity
import java.time.LocalTime

// kind selects the callback: 0 = return the picked app, 1 = apply a picked time, else = run SQL on a database
internal class ResultCallbackLambda(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 returns RESULT_OK to the caller with the chosen package under
                // selected_app_package_name, then finishes the activity. It always returns Unit.
                val activity: Activity = target as AppSelectorActivity
                val appInfo = p1 as AppInfo
                activity.setResult(Activity.RESULT_OK, Intent()
                    .putExtra("selected_app_package_name", appInfo.packageName))
                activity.finish()
                return Unit
            }
            // Kind 1 passes the activity and time through and returns whatever onTimeSelected
            // returns.
            1 -> return ScreentimePremiumConfigActivity.onTimeSelected(target as ScreentimePremiumConfigActivity, p1 as LocalTime)

            else -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.v(target as String, p1 as SupportSQLiteDatabase)
        }
    }
}
