/*
 * Hosts the main Compose screen and the Activity-level actions its lambdas call back into: pinning
 * a widget, showing a remote message, opening premium, feedback and privacy links, and switching
 * crash reporting. UI state lives in mutableStateOf fields that the composables read and these
 * methods reset. onCreate adds both view models as lifecycle observers, sets the content, queues a
 * one-time service start, schedules a weather fetch for each widget and loads remote config off
 * the main thread. onResume reads a remote message from the launch intent's extras and re-plans
 * the clock alarm.
 */
package com.talvarex.dev.somethingwidgets

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.ui.Widget
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import billing.MainViewModel
import app.widgets.base.PermissionViewModel
import R.RemoteConfigData
import R.RemoteConfigSource
import remotemessage.RemoteMessageAction
import pickers.ui.BottomSheetHost
import app.ui.commons.NothingRetroDialog
import app.ui.main.MainScreenLambda
import app.ui.main.WidgetPickerContent
import app.ui.main.HelpMenuLambda
import app.widget.applyStatusBarStyle
import utils.openPlayStore
import app.widget.requestPinWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import launcher.CoroutineLauncher
import weatherrefresh.WidgetRefresher
import app.widget.clock.ClockWidgets
import widget.clock.ClockAlarmScheduler
import protection.runtime.strings.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import java.util.Locale
import javax.inject.Inject

/**
 * Screen state is held as Compose state on the Activity itself, so it is lost when the instance is
 * recreated; onResume rebuilds the remote message from the intent.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    val mainViewModel by viewModels<MainViewModel>()
    val settingsViewModel by viewModels<PermissionViewModel>()

    /**
     * Injected by Hilt during super.onCreate and read only in the IO coroutine launched from
     * onCreate.
     */
    @Inject
    lateinit var appSettings: RemoteConfigSource

    @JvmField val showHelpMenu = mutableStateOf(false)
    @JvmField val isLoading    = mutableStateOf(false)
    /**
     * Category whose picker is pending; dismissing the picker sheet and a finished addWidget both
     * reset it to null.
     */
    val pendingWidget          = mutableStateOf<WidgetCategory?>(null)

    /**
     * Set in onResume only when all three text fields below are non-blank; clearRemoteMessage
     * resets all four together.
     */
    val showRemoteMessage      = mutableStateOf(false)
    val remoteTitle            = mutableStateOf("")
    val remoteMessage          = mutableStateOf("")
    val remoteAction           = mutableStateOf("")

    /**
     * Starts as a default RemoteConfigData and is replaced once fetchConfig returns in onCreate.
     */
    val selectedFilter = mutableStateOf(RemoteConfigData())

    /**
     * The ACTION_SENDTO mailto selector limits the chooser to apps that handle mail URIs, while
     * the outer ACTION_SEND still carries the recipient and subject extras.
     */
    val feedbackIntent = Intent(Intent.ACTION_SEND).apply {
        val contactMail = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        putExtra(Intent.EXTRA_SUBJECT, "[Something widgets] Feedback")
        selector = contactMail
    }

    @Composable
    fun HelpMenuModal() =
        BottomSheetHost.showModalSheet(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
            onDismissRequest = { showHelpMenu.value = false }
        ) {
            // Dismissing the sheet only clears showHelpMenu; the sheet body comes from
            // HelpMenuLambda with this Activity as its receiver.
            HelpMenuLambda(this, 0)()
        }

    @Composable
    fun RemoteMessageDialog(onDismiss: () -> Unit) {
        // Same action strings as onRemoteMessageAction, but matched case-sensitively here, so
        // "Update" shows the OK label and info icon yet the button still runs the update action.
        val action = remoteAction.value
        val confirmButton = when(action) {
            "update" -> stringResource(R.string.button_update)
            "info" -> stringResource(R.string.button_ok)
            "view_premium" -> stringResource(R.string.button_view)
            else -> stringResource(R.string.button_ok)
        }
        val tileIcon = when(action) {
            "update" -> R.drawable.ic_download_pixels
            "info" -> R.drawable.ic_info_pixels
            "view_premium" -> R.drawable.ic_premium_diamond
            else -> R.drawable.ic_info_pixels
        }
        // Dismissing only runs onDismiss; the action button goes through onRemoteMessageAction,
        // which also clears the message.
        NothingRetroDialog(
            title = remoteTitle.value,
            message = remoteMessage.value,
            icon = { Icon(painter = painterResource(tileIcon), contentDescription = null) },
            button = confirmButton,
            onDismissRequest = onDismiss,
            onActionClick = { onRemoteMessageAction() }
        )
    }

    @SuppressLint("ConfigurationScreenWidthHeight")
    @Composable
    fun WidgetPickerModal(category: WidgetCategory, hasAccess: Boolean) {
        // The content lambda receives this Activity and the access flag, so picking a widget can
        // call addWidget.
        BottomSheetHost.showModalSheet(
            onDismissRequest = { pendingWidget.value = null }
        ) {
            WidgetPickerContent(category, hasAccess, this)()
        }
    }

    fun addWidget(widget: Widget) {
        // Runs in the lifecycle scope on the main thread, so the coroutine and its delay are
        // cancelled if the Activity is destroyed before the picker closes.
        lifecycleScope.launch {
            // Each class must be present and of the expected supertype; a throw here
            // happens before requestPinWidget, so pendingWidget is not reset and the picker
            // stays open.
            if (widget.receiverClass == null) {
                throw IllegalStateException("Receiver class is null")
            }
            @Suppress("UNCHECKED_CAST")
            val receiverClass = widget.receiverClass as? Class<out GlanceAppWidgetReceiver>
                ?: throw IllegalStateException("Receiver class is not a subclass of GlanceAppWidgetReceiver")
            if (widget.configActivityClass == null) {
                throw IllegalStateException("Config activity class is null")
            }
            @Suppress("UNCHECKED_CAST")
            val configActivityClass = widget.configActivityClass as? Class<out BaseConfigActivity>
                ?: throw IllegalStateException("Config activity class is not a subclass of BaseConfigActivity")
            // The picker closes only after requestPinWidget returns, which gets both classes plus
            // configExtras.
            requestPinWidget(this@MainActivity, receiverClass, configActivityClass, widget.configExtras)
            // Short pause before closing the picker
            delay(125)
            pendingWidget.value = null
        }
    }

    /**
     * Removing the extras matters: without it, the next onResume would read them again and reopen
     * the message.
     */
    fun clearRemoteMessage() {
        showRemoteMessage.value = false
        remoteTitle.value = ""
        remoteMessage.value = ""
        remoteAction.value = ""
        intent?.removeExtra("title")
        intent?.removeExtra("message")
        intent?.removeExtra("action")
    }

    fun openPremium() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    /**
     * Returns as soon as the chooser starts; if it cannot start, a toast is shown and the raw
     * intent is started only when resolveActivity finds a handler.
     */
    fun sendFeedback() {
        try {
            startActivity(Intent.createChooser(feedbackIntent, getString(R.string.share_email_title)))
            return
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.share_no_intent_handler_found), Toast.LENGTH_SHORT).show()
        }
        if (feedbackIntent.resolveActivity(packageManager) != null) {
            startActivity(feedbackIntent)
        }
    }

    /**
     * Applies the switch to Crashlytics now and stores it under the key SomethingApp reads at start.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        // edit uses apply by default, so the value is stored asynchronously.
        getSharedPreferences("app_prefs", MODE_PRIVATE).edit { putBoolean("crashlytics-enabled", enabled) }
    }

    fun openPrivacyPolicy() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://policy.example/privacy_policy.html")
            intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing browser is only logged at debug level; the user sees no message.
            logcat(LogPriority.DEBUG) { e.asLog() }
        }
    }

    fun onRemoteMessageAction() {
        // Unknown actions fall back to INFO, which only dismisses the message
        val action = when (remoteAction.value.lowercase(Locale.ROOT)) {
            "update" -> RemoteMessageAction.UPDATE
            "info" -> RemoteMessageAction.INFO
            "view_premium" -> RemoteMessageAction.VIEW_PREMIUM
            else -> RemoteMessageAction.INFO
        }
        // INFO and any other value start nothing; every path ends in clearRemoteMessage.
        when (action) {
            RemoteMessageAction.UPDATE -> openPlayStore(this)
            RemoteMessageAction.VIEW_PREMIUM -> startActivity(Intent(this, PremiumActivity::class.java))
            else -> {}
        }
        clearRemoteMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, before super.onCreate and before any content is set.
        StringRes.init(this)
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        applyStatusBarStyle()
        // Both view models receive this Activity's lifecycle events from here on.
        lifecycle.addObserver(mainViewModel)
        lifecycle.addObserver(settingsViewModel)

        setContent {
            MainScreenLambda(this)()
        }

        Log.d("ServiceManager", "Enqueuing work to refresh service")

        val manager = WorkManager.getInstance(this)
        val oneShot = OneTimeWorkRequestBuilder<ServiceManager.ServiceStartWorker>().build()
        // REPLACE cancels any pending or running copy of this unique work and queues the new one,
        // so each onCreate restarts the service start instead of stacking duplicates.
        manager.enqueueUniqueWork(
            "ServiceStartWorkerOnce",
            ExistingWorkPolicy.REPLACE,
            oneShot
        )

        // The Default dispatcher keeps the widget id lookup off the main thread; CoroutineLauncher
        // is initialised before any fetch is scheduled.
        lifecycleScope.launch(Dispatchers.Default) {
            val context = this@MainActivity.applicationContext
            CoroutineLauncher.init(context)
            WidgetRefresher.getWidgetIds(context).forEach { widgetId ->
                val id = GlanceAppWidgetManager(this@MainActivity.applicationContext)
                    .getAppWidgetId(widgetId)
                WeatherFetchWorker.scheduleWorkOnceNow(this@MainActivity.applicationContext, id)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // Fetch runs on IO and its result replaces the default filter in Compose state.
            selectedFilter.value = appSettings.fetchConfig()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears stored clock schedule state when the Activity goes away; onResume clears it again
        // before re-planning.
        ClockAlarmScheduler.clearScheduleState(applicationContext)
    }

    override fun onResume() {
        super.onResume()
        // Extras are read on every resume; an intent with title and message but no action leaves
        // the message hidden.
        intent?.let { intent ->
            remoteTitle.value = intent.getStringExtra("title").orEmpty()
            remoteMessage.value = intent.getStringExtra("message").orEmpty()
            remoteAction.value = intent.getStringExtra("action").orEmpty()
            showRemoteMessage.value = !remoteTitle.value.isBlank() &&
                    !remoteMessage.value.isBlank() && !remoteAction.value.isBlank()
        }
        lifecycleScope.launch {
            val context = this@MainActivity.applicationContext
            // State is cleared first, then the alarm is scheduled if any clock widget is enabled
            // and cancelled otherwise, so it follows the current widget set on each resume.
            ClockAlarmScheduler.clearScheduleState(context)
            if (ClockWidgets.isAnyWidgetEnabled(context)) {
                ClockAlarmScheduler.scheduleClockUpdateIfNeeded(context, null)
            } else {
                ClockAlarmScheduler.cancelAlarm(context)
            }
        }
    }
}
