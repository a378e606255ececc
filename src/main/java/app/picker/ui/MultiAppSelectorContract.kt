/*
 * Launch contract for the multi-app picker: it sends the current selection to
 * MultiAppSelectorActivity as the comma-separated preselected_apps extra and yields the
 * selected_apps string the activity returns.
 */
package app.picker.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity

class MultiAppSelectorContract : ActivityResultContract<String?, String?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, MultiAppSelectorActivity::class.java).apply {
            // Drops the "_position" suffix of each comma-separated entry; the package name may
            // itself contain '_'. For example, "com.a_1,com.b" becomes "com.a,com.b".
            val preselected = (input ?: "").split(",").map {
                // With no '_' the suffix is empty and the entry stays whole; a non-numeric suffix,
                // as in com.my_app, is kept too.
                if (it.substringAfterLast("_", "").toIntOrNull() != null) it.substringBeforeLast("_") else it
            }.joinToString(",")
            putExtra("preselected_apps", preselected)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled result or a missing intent gives null, as does a result without the
        // selected_apps extra.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return null
        return intent.getStringExtra("selected_apps")
    }
}
