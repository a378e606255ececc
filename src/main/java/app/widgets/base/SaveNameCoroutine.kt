package app.widgets.base

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched with an app picker's result: keeps the picked package in the widget's configuration. */
class SaveNameCoroutine(
    private val viewModel: BaseViewModel,
    private val packageName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.configState.value = viewModel.configState.value.copy(appPackageName = packageName)
    }
}
