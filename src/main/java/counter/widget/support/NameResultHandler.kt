/*
 * Applies a name returned by a dialog to the counter configuration activity.
 */
package counter.widget.support

import android.os.Bundle

import com.talvarex.dev.somethingwidgets.widgets.counter.CounterConfigActivity

/**
 * Result handler for name input dialog results.
 */
class NameResultHandler(
    private val activity: CounterConfigActivity
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        // A missing name key becomes an empty string, which is still shown and saved.
        val name = result.getString("name") ?: ""
        activity.counterName.value = name
        activity.baseViewModel.saveCounterName(name)
    }
}
