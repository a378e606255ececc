package app.picker.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class AppSelectorViewModel @Inject constructor(
    @param:ApplicationContext
    val application: Context,
) : ViewModel() {
    /**
     * Full unfiltered list; searches filter from it and loads replace its contents.
     */
    var allApps = arrayListOf<AppInfo>()
    val mutableState = MutableStateFlow(AppSelectorUiState())
    val uiState = mutableState
}
