package app.screentime

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.widgets.base.SaveTimeBlock
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity
import com.google.firebase.datastorage.JavaDataStorage
import java.time.LocalTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Callback shared by several call sites; [kind] selects the action:
 * 0 saves a picked time, any other value reads data storage for a context.
 */
class ConfigActionLambda(
    private val target: Any,
    private val kind: Int
) : Function1<Any, Any> {

    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            // Kind 0 needs a ScreentimeConfigActivity target and a LocalTime value; other types
            // throw ClassCastException.
            val activity: BaseConfigActivity = target as ScreentimeConfigActivity
            val time = value as LocalTime
            val baseViewModel = activity.baseViewModel
            // The save runs in the view model's scope, so it outlives the picker's composition and
            // stops only when that scope is cancelled.
            baseViewModel.viewModelScope.launch(Dispatchers.Default, block = SaveTimeBlock(time, baseViewModel, null))
            Unit
        }
        else -> JavaDataStorage.a(target as com.google.firebase.datastorage.JavaDataStorage, value as Context)
    }
}
