package com.talvarex.dev.somethingwidgets.widgets.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.billing.PremiumViewModel
import app.glance.DarkModeStyle
import app.glance.ThemeMode2 as ThemeMode
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget.resetWidgetState
import app.widgets.base.Content
import app.widgets.base.PermissionViewModel
import app.widgets.base.SaveAppReviewTimestampAction
import app.widgets.base.SaveDarkModeStyleAction
import app.widgets.base.SavePrimaryColorAction
import app.widgets.base.SaveWidgetThemeAction
import R.RemoteConfigSource
import com.google.android.play.core.ktx.AppUpdateResult
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Configures the widget named by EXTRA_APPWIDGET_ID: shows the shared settings (theme, dark-mode
 * style, accent colour) with the subclass's AdditionalConfigContent, and on Add saves the
 * configuration as complete, updates the widget and finishes with RESULT_OK.
 */
@AndroidEntryPoint
open class BaseConfigActivity : Hilt_BaseConfigActivity() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigSource

    val widgetId: Int by lazy {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    val baseViewModel: BaseViewModel by viewModels(extrasProducer = { createBaseViewModelExtras(this) })
    val billingViewModel: PremiumViewModel by viewModels()
    val permissionsViewModel: PermissionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Leaving before Add tells the host that the widget was not configured.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        lifecycle.addObserver(baseViewModel)
        lifecycle.addObserver(billingViewModel)
        lifecycle.addObserver(permissionsViewModel)

        setContent {
            MaterialTheme {
                val config by baseViewModel.configState.collectAsState()
                val isValid by baseViewModel.dialogVisible.collectAsState()
                val isAppRateDialogVisible by baseViewModel.requestReviewPrompt.collectAsState()
                BaseConfigContent(
                    widgetConfig = config,
                    saveWidgetTheme = { theme ->
                        theme?.let { lifecycleScope.launch { SaveWidgetThemeAction(it, baseViewModel)() } }
                    },
                    saveDarkModeStyle = { lifecycleScope.launch { SaveDarkModeStyleAction(it, baseViewModel)() } },
                    savePrimaryColor = { color, darkMode ->
                        lifecycleScope.launch {
                            SavePrimaryColorAction(String.format("#%08X", color), darkMode, baseViewModel)()
                        }
                    },
                    isPreviewEnabled = isValid,
                    addWidget = { onConfigAction(this) },
                    additionalContent = { AdditionalConfigContent(Modifier) },
                    showUseMaterialYouColor = false,
                    isAppRateDialogVisible = isAppRateDialogVisible,
                    isAppRateDialogSharePageVisible = false,
                    onIgnoreAppRateDialog = { baseViewModel.requestReviewPrompt.value = false },
                    onRateApp = { _, _ ->
                        baseViewModel.requestReviewPrompt.value = false
                        lifecycleScope.launch { SaveAppReviewTimestampAction(baseViewModel)() }
                    },
                )
                DialogsContent(Modifier)
            }
        }
    }

    @Composable
    open fun BaseConfigContent(
        widgetConfig: WidgetConfiguration,
        saveWidgetTheme: (ThemeMode?) -> Unit,
        saveDarkModeStyle: (DarkModeStyle) -> Unit,
        savePrimaryColor: (Int, Boolean) -> Unit,
        isPreviewEnabled: Boolean,
        addWidget: () -> Unit,
        additionalContent: @Composable () -> Unit,
        showUseMaterialYouColor: Boolean,
        isAppRateDialogVisible: Boolean,
        isAppRateDialogSharePageVisible: Boolean,
        onIgnoreAppRateDialog: () -> Unit,
        onRateApp: (Int, String?) -> Unit,
    ) {
        Content(
            widgetConfig,
            saveWidgetTheme,
            saveDarkModeStyle,
            savePrimaryColor,
            isPreviewEnabled,
            addWidget,
            additionalContent,
            showUseMaterialYouColor,
            onIgnoreAppRateDialog,
            onRateApp,
            isAppRateDialogVisible,
        )
    }

    @Composable
    open fun AdditionalConfigContent(modifier: Modifier) {
    }

    @Composable
    open fun DialogsContent(modifier: Modifier) {
    }

    @Composable
    fun SettingsLoadingPlaceholder() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * A screen that reported a missing requirement (hideDialog with an error message) shows the
     * message instead of adding the widget.
     */
    open fun onAddWidgetPressed() {
        if (!baseViewModel.dialogVisible.value) {
            baseViewModel.counterValue.value?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            return
        }
        baseViewModel.configState.value = baseViewModel.configState.value.copy(isConfigurationComplete = true)
        baseViewModel.saveWidgetConfig {
            // A placed widget's state gets the saved configuration before the update draws it.
            AppWidgetManager.getInstance(this@BaseConfigActivity).getAppWidgetInfo(widgetId)?.let {
                resetWidgetState(this@BaseConfigActivity, GlanceAppWidgetManager(this@BaseConfigActivity).getGlanceIdBy(widgetId), this)
            }
            runOnUiThread { doAfterAddWidgetPressed() }
        }
    }

    /**
     * Runs once the configuration is stored: the widget's receiver is asked to update it, and the
     * host gets RESULT_OK.
     */
    open fun doAfterAddWidgetPressed() {
        AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId)?.provider?.let { provider ->
            sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            )
        }
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        finish()
    }

    companion object {
        /**
         * Creation extras that hand the widget id to BaseViewModel's assisted factory.
         */
        @JvmStatic
        fun createBaseViewModelExtras(activity: BaseConfigActivity): CreationExtras =
            activity.defaultViewModelCreationExtras.withCreationCallback<BaseViewModel.BaseViewModelFactory> {
                it.create(activity.widgetId)
            }

        @JvmStatic
        fun onConfigAction(activity: BaseConfigActivity): Any {
            activity.onAddWidgetPressed()
            return Unit
        }

        /**
         * An app update that has finished downloading is installed.
         */
        @JvmStatic
        fun onAppUpdateResult(activity: BaseConfigActivity, result: AppUpdateResult): Any {
            if (result is AppUpdateResult.Downloaded) activity.lifecycleScope.launch { result.completeUpdate() }
            return Unit
        }
    }
}
