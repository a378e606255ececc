/*
 * Launch contract for the single-app picker: it starts AppSelectorActivity with no extras and
 * yields the package name the activity returns.
 */
package app.picker.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity

class AppSelectorContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, AppSelectorActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled result or a missing intent gives null, as does a result intent without the
        // package-name extra.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return null
        return intent.getStringExtra("selected_app_package_name")
    }
}
