package app.picker.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity

class MultiAppSelectorContract : ActivityResultContract<String?, String?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, MultiAppSelectorActivity::class.java).apply {
            // Keeps only the part before the first '_' of each comma-separated entry
            val preselected = (input ?: "").split(",").mapNotNull {
                // split always yields at least one element, so mapNotNull drops nothing. For
                // example, "com.a_1,com.b" becomes "com.a,com.b".
                it.split("_").firstOrNull()
            }.joinToString(",")
            putExtra("preselected_apps", preselected)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled picker or a missing result Intent both yield null, so null means nothing was
        // chosen.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return null
        return intent.getStringExtra("selected_apps")
    }
}
