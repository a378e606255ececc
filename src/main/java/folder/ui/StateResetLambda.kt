/*
 * A callback run with a UseCaseScope. It ignores the scope and sets the given boolean state to
 * false through the activity's helper.
 */
package folder.ui

import androidx.compose.runtime.MutableState
import usecase.UseCaseScope
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity

class StateResetLambda(private val state: MutableState<Boolean>) :
    Function1<UseCaseScope, Unit> {
    override fun invoke(scope: UseCaseScope) {
        AppsFolderConfigActivity.setBooleanState(state, false)
    }
}
