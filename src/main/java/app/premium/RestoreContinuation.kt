package app.premium

import android.widget.Toast
import app.billing.SessionState
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * collect keeps running until the launching scope is cancelled.
 */
fun PremiumActivity.restorePurchases(): suspend CoroutineScope.() -> Unit = {
    viewModel.sessionState.collect(
        RestoreCollector(this@restorePurchases)
    )
}

private class RestoreCollector(
    private val activity: PremiumActivity
) : FlowCollector<SessionState> {

    override suspend fun emit(state: SessionState) {
        // Done closes the screen, Idle shows a restore-failed toast, and other states are ignored.
        when (state) {
            is SessionState.Done -> activity.finish()
            SessionState.Idle -> Toast.makeText(activity, "Could not restore any purchase.", Toast.LENGTH_SHORT).show()
            else -> Unit // do nothing
        }
    }
}
