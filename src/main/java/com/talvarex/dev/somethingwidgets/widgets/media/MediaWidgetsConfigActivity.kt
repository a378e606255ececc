/*
 * Configures a media widget on top of the premium config base and makes it depend on
 * notification-listener access. Access is checked in onResume and on every config emission; when
 * granted the dialog is shown and the counter value cleared, otherwise the grant-access error
 * message is set and the dialog hidden. The extra content adds an access row while access is
 * missing, plus a player row that opens the app selector.
 */
package com.talvarex.dev.somethingwidgets.widgets.media

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.picker.ui.AppInfoLoader
import app.picker.ui.AppSelectorContract
import app.contacts.picker.ConfigContentLambda
import app.ui.config.ConfigActionRunner
import app.ui.config.HeaderLambdaFactory
import app.ui.commons.CallbackComposable
import app.ui.config.MediaConfigResultCallback
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import app.ui.main.StringResIds
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity
import app.widget.isNotificationListenerEnabled

class MediaWidgetsConfigActivity : BasePremiumConfigActivity() {
    /**
     * Compose state that only onResume writes, so the access row recomposes after a resume; it
     * starts false, so the row shows until the first check.
     */
    private val notificationAccessGranted = mutableStateOf(false)
    /**
     * Registered as a field so it exists before the activity starts; the player row launches it
     * with Unit, and each result goes to a new MediaConfigResultCallback for this activity.
     */
    @JvmField val accessSettingsLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(
        AppSelectorContract(),
        { MediaConfigResultCallback(this).onActivityResult(it) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so collection ends when the activity is destroyed; a StateFlow
        // emits its current value on collection, so the check also runs once at once.
        lifecycleScope.launch {
            // Re-check notification access whenever the widget configuration changes
            baseViewModel.configState.asStateFlow().collectLatest {
                // Same branches as onResume, but notificationAccessGranted is not written here, so
                // the access row does not change until the next resume.
                if (isNotificationListenerEnabled(this@MediaWidgetsConfigActivity)) {
                    baseViewModel.showDialog()
                    baseViewModel.setCounterValue(null)
                } else {
                    baseViewModel.setCounterValue(StringResIds.please_grant_notifications_access_error_message)
                    baseViewModel.hideDialog()
                }
            }
        }
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        super.AdditionalConfigContent(modifier = modifier)
        // Both the row click and its action run ConfigActionRunner with 0.
        if (!notificationAccessGranted.value) {
            Spacer(modifier = Modifier.size(12.dp))
            SettingsListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { ConfigActionRunner(this@MediaWidgetsConfigActivity, 0)() },
                position = ButtonVariant.Single,
                label = stringResource(id = StringResIds.notifications_access_label),
                highlight = true,
                content = HeaderLambdaFactory.trailingIcon,
                action = { CallbackComposable { ConfigActionRunner(this@MediaWidgetsConfigActivity, 0)() } },
            )
        }
        Spacer(modifier = Modifier.size(12.dp))
        val configState = baseViewModel.configState.asStateFlow().collectAsState()
        // Keyed on the config value, so each new config resets the label to the placeholder until
        // the effect below replaces it.
        val selectedPlayer = remember(configState.value) {
            mutableStateOf(
                value = applicationContext.getString(StringResIds.select_music_player)
            )
        }
        LaunchedEffect(configState.value) {
            // A null or blank package keeps the placeholder, and so does a null result from
            // AppInfoLoader; otherwise the label is the app's name.
            selectedPlayer.value = if (configState.value.appPackageName.isNullOrBlank())
                applicationContext.getString(StringResIds.select_music_player) else {
                AppInfoLoader.loadAppInfo(
                    context = applicationContext,
                    packageName = configState.value.appPackageName.orEmpty(),
                )?.name ?: applicationContext.getString(
                    StringResIds.select_music_player
                )
            }
        }
        // Both the row click and its action open the app selector; the header draws
        // ConfigContentLambda for the collected config with 1.
        SettingsListItem(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { accessSettingsLauncher.launch(Unit) },
            position = ButtonVariant.Single,
            label = selectedPlayer.value,
            content = HeaderLambdaFactory.trailingLabel,
            header = { ConfigContentLambda(configState, 1)() },
            action = { CallbackComposable { accessSettingsLauncher.launch(Unit) } }
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume, so a change in access made while the activity was in the
        // background is picked up.
        notificationAccessGranted.value =
            isNotificationListenerEnabled(context = this@MediaWidgetsConfigActivity)
        if (notificationAccessGranted.value) {
            baseViewModel.showDialog()
            baseViewModel.setCounterValue(null)
        } else {
            baseViewModel.setCounterValue(StringResIds.please_grant_notifications_access_error_message)
            baseViewModel.hideDialog()
        }
    }
}
