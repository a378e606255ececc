package app.photos

import android.appwidget.AppWidgetManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.photos.model.ConfigUiState
import app.photos.model.ConfigUiState.ConfigEventAction
import app.photos.source.WidgetCopier
import app.photos.source.WidgetSaver
import app.photos.source.WidgetSourceLoader
import app.widget.SavedStateProperty
import app.widget.savedStateProperty
import com.talvarex.dev.somethingwidgets.widgets.photos.model.PhotoWidgetAspectRatio
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.logcat
import photowidget.storage.PhotoWidgetStorage
import javax.inject.Inject

@HiltViewModel
internal class PhotoWidgetConfigureViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val storage: PhotoWidgetStorage,
    sourceLoader: WidgetSourceLoader,
    copier: WidgetCopier,
    val saver: WidgetSaver
) : ViewModel() {
    /**
     * Kept in saved state so the id survives process recreation. It is INVALID_APPWIDGET_ID when
     * no id was stored, and only this class can change it.
     */
    var appWidgetId by SavedStateProperty(savedStateHandle, "appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        private set

    private var duplicateFromId by savedStateHandle.savedStateProperty<Int?>()

    private var restoreFromId by savedStateHandle.savedStateProperty<Int?>()

    private var aspectRatio by savedStateHandle.savedStateProperty<PhotoWidgetAspectRatio?>()

    val state = MutableStateFlow(ConfigUiState())
    val uiState = state.asStateFlow()

    init {
        logcat { "Configuring widget (appWidgetId=$appWidgetId)" }

        // Duplication takes precedence over restoring. Both copy the source widget's data into
        // appWidgetId.
        viewModelScope.launch {
            // A failed duplication falls back to restoring
            val options = duplicateFromId?.let { id ->
                logcat { "Duplicating widget (duplicateFromId=$id)" }
                copier.copy(id, appWidgetId)
            } ?: restoreFromId?.let { id ->
                logcat { "Restoring widget (restoreFromId=$id)" }
                copier.copy(id, appWidgetId)
            }
            // The widget's own source is loaded only when neither copy produced options.
            if (options != null) {
                this@PhotoWidgetConfigureViewModel.updateOptions(options)
            } else {
                val source = sourceLoader.load(appWidgetId)
                // Collecting in a child launch lets the outer coroutine finish. Updates keep
                // arriving until viewModelScope is cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    source.collect {
                        this@PhotoWidgetConfigureViewModel.updateOptions(it)
                    }
                }
            }
        }
    }

    /**
     * Removes a message once the UI has acted on it. A message that is not present leaves messages
     * unchanged.
     */
    internal fun handleMessage(message: ConfigEventAction) {
        state.update {
            it.copy(
                messages = it.messages - message
            )
        }
    }
}
