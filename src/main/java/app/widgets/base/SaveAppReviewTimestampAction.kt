/*
 * Stores the current time in milliseconds under the app-review-timestamp preference, then emits
 * false on the view model's review prompt flow.
 */
package app.widgets.base

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SaveAppReviewTimestampAction(
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke() {
        val now = System.currentTimeMillis()
        viewModel.prefsStore.prefs.edit().putLong("app-review-timestamp", now).apply()
        viewModel.requestReviewPrompt.emit(false)

    }

}
