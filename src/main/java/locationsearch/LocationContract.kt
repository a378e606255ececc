package locationsearch

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity

/**
 * Opens the location search for a widget id; yields the picked location (its id set to the widget
 * id) or null when the search was left without a pick.
 */
open class LocationContract : ActivityResultContract<Int, Location?>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(context, LocationSearchActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, input)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Location? =
        if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra(LocationSearchActivity.EXTRA_LOCATION) as Location? else null
}

/** The sunrise config screen's name for the same contract. */
class LocationPickerContract : LocationContract()
