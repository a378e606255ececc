package com.talvarex.dev.somethingwidgets.widgets.base

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.widget.AppPreferences
import app.picker.ui.SortableAppInfo
import app.widgets.base.ExtractSortableAppInfoLambda
import app.widgets.base.SetAppsFolderIconPackAction
import app.widget.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import widget.config.WidgetConfigurationStore

private const val APP_REVIEW_TIMESTAMP = "app-review-timestamp"

@HiltViewModel(assistedFactory = BaseViewModel.BaseViewModelFactory::class)
open class BaseViewModel @AssistedInject constructor(
    @ApplicationContext val context: Context,
    val widgetConfigRepository: WidgetConfigurationStore,
    @Assisted private val widgetId: Int,
    val prefsStore: AppPreferences
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * widgetId is given at creation time and Hilt supplies the other constructor arguments.
     */
    @AssistedFactory
    interface BaseViewModelFactory {
        fun create(widgetId: Int): BaseViewModel
    }

    /**
     * This holds the default config for widgetId until the store delivers a saved one.
     */
    val configState: MutableStateFlow<WidgetConfiguration> = MutableStateFlow(
        WidgetConfiguration.createDefault(widgetId)
    )

    private val _syncState = MutableStateFlow(false)

    /**
     * The string resource of the message that keeps the widget from being added, or null.
     */
    val counterValue: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * Whether the widget may be added; it starts out true.
     */
    val dialogVisible = MutableStateFlow(true)
    private val _loadingState: MutableStateFlow<Result<*>> = MutableStateFlow(Result.Idle)
    val requestReviewPrompt = MutableStateFlow(false)

    init {
        //listen for config changes and updates state
        viewModelScope.launch(Dispatchers.IO) {
            // Null emissions are dropped. configState keeps its last value, or the default, until
            // the store emits a config for this widget.
            widgetConfigRepository.get(widgetId).filterNotNull().collectLatest { config ->
                configState.value = config
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val firstStartTimestamp = prefsStore.prefs.getLong(APP_REVIEW_TIMESTAMP, 0L)
            // A stored 0 means no first-start time has been saved yet. Saving the current time
            // makes the first run's difference 0 days, so the prompt stays off.
            val updatedTimestamp = if (firstStartTimestamp == 0L) {
                // Initialize app first start timestamp for review logic
                val newTimestamp = System.currentTimeMillis()
                // apply() writes asynchronously, so the new timestamp is used directly instead of
                // being read back.
                prefsStore.prefs.edit().putLong(APP_REVIEW_TIMESTAMP, newTimestamp).apply()
                newTimestamp
            } else {
                firstStartTimestamp
            }

            // Logic to check if it's time to prompt for review (after 5 days)
            val currentTime = System.currentTimeMillis()
            // toDays truncates, so 4 days 23 hours gives 4 and no prompt. The prompt appears only
            // once five whole days have passed. A negative difference, from a clock set backwards,
            // also gives no prompt.
            requestReviewPrompt.value = TimeUnit.MILLISECONDS.toDays(currentTime - updatedTimestamp) >= 5
        }
    }

    /**
     * Calls to saveConfigLocked run one at a time.
     */
    private val configMutex = Mutex()

    fun hideDialog() {
        dialogVisible.value = false
    }

    fun showDialog() {
        dialogVisible.value = true
    }

    suspend fun saveConfigLocked(config: WidgetConfiguration) =
        // Wait to acquire the lock, then run the work on the default dispatcher
        // and return its result to the caller
        configMutex.withLock {
            withContext(Dispatchers.Default) {
                ExtractSortableAppInfoLambda(config, this@BaseViewModel)()
            }
        }

    fun saveCounterName(name: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Save the new config locally so we can see the changes immediately
            val config = configState.value.copy(counterName = name)
            configState.value = config
        }
    }

    fun saveWidgetConfig(configUpdates: suspend WidgetConfiguration.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Save the new config locally so we can see the changes immediately
            val config = configState.value.copy()
            configState.value = config

            widgetConfigRepository.saveConfiguration(config)
            configUpdates(configState.value) // Run the config user actions
        }
    }

    fun setShowClockTicks(show: Boolean) {
        configState.value = configState.value.copy(showClockTicks = show)
    }

    fun saveTemperatureUnit(unit: weather.json.ThemeSettings) {
        configState.value = configState.value.copy(temperatureUnit = unit.id)
    }

    /** The screen-time limit picked as hours and minutes, kept in milliseconds. */
    fun updateMaxScreentime(time: java.time.LocalTime) {
        configState.value = configState.value.copy(screentimeThreshold = time.toSecondOfDay() * 1000L)
    }

    fun setCounterValue(value: Int?) {
        counterValue.value = value
    }

    /** Stores the control-centre toggle picked on the config screen by its name. */
    suspend fun updateControlsToggleType(type: controls.ControlCenterItem) {
        configState.value = configState.value.copy(controlsToggleType = type.name)
        widgetConfigRepository.saveConfiguration(configState.value)
    }

    /**
     * Stores the folder's apps as "package_position" entries; with no positions the list is kept
     * as given.
     */
    suspend fun saveCounterSelection(apps: String?, positions: List<Int>) {
        withContext(Dispatchers.IO) {
            val packages = if (positions.isEmpty()) apps
            else apps.orEmpty().split(",").zip(positions).joinToString(",") { (app, position) -> "${app}_$position" }
            configState.value = configState.value.copy(appsFolderPackages = packages)
            widgetConfigRepository.saveConfiguration(configState.value)
        }
    }

    /**
     * Stores the folder's apps in the order shown.
     */
    suspend fun saveOrder(apps: List<SortableAppInfo>) =
        saveCounterSelection(apps.joinToString(",") { it.appInfo.packageName }, apps.indices.toList())

    fun saveIconPack(iconPack: String) {
        viewModelScope.launch(Dispatchers.IO) { SetAppsFolderIconPackAction(this@BaseViewModel, iconPack)() }
    }

    /** Runs [action] in this view model's scope. */
    fun launchAction(action: suspend () -> Unit) = viewModelScope.launch { action() }

    /** Sets the widget's theme and stores it. */
    suspend fun saveTheme(theme: app.glance.ThemeMode2) {
        app.widgets.base.SaveWidgetThemeAction(theme, this)()
        widgetConfigRepository.saveConfiguration(configState.value)
    }
}
