/*
 * Builds a suspend block that collects the view model's session state through a collector bound to
 * the activity, so the block stays suspended while collection runs.
 */
package app.premium

import android.widget.Toast
import app.billing.SessionState
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

fun PremiumActivity.observeData(): suspend CoroutineScope.() -> Unit = {
    viewModel.sessionState.collect(
        ObserveDataCollector(this@observeData)
    )
}

private class ObserveDataCollector(
    private val activity: PremiumActivity
) : FlowCollector<SessionState> {

    /**
     * Done closes the activity, Idle shows an error toast, and every other state is ignored.
     */
    override suspend fun emit(state: SessionState) {
        when (state) {
            is SessionState.Done -> activity.finish()
            SessionState.Idle -> Toast.makeText(
                activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT
            ).show()
            else -> Unit // do nothing
        }
    }
}
