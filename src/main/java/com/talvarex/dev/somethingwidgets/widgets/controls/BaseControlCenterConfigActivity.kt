/*
 * Adds Bluetooth, Wi‑Fi and Do Not Disturb permission prompts to the base premium config screen
 * and gates its dialog on those permissions. The Compose content and observeData read the same
 * enabled flags from controlsViewModel and grant flags from permissionsViewModel. The UI shows a
 * request row for each enabled control whose permission is missing. observeData, started from
 * onCreate, combines those six flows and tells baseViewModel whether to show the dialog or a
 * "please grant permissions" counter. Tapping a row runs a kpermissions request, or for Do Not
 * Disturb opens the system access settings.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import controls.ControlCenterItem
import app.controls.ui.ControlCenterViewModel
import app.controls.ui.ControlComposables
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.coroutines.sendSuspend
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.anyShouldShowRationale
import buttons.ActionButton
import app.ui.dialog.showPermissionDialog
import app.ui.dialog.showRationaleDialog
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

open class BaseControlCenterConfigActivity : BasePremiumConfigActivity() {

    /**
     * Created lazily and scoped to this activity, so the composable and observeData read the flows
     * of one shared instance.
     */
    val controlsViewModel: ControlCenterViewModel by viewModels()

    // BLUETOOTH_CONNECT replaces BLUETOOTH from Android 12 on
    private val requestBluetooth by lazy {
        // Being lazy, the SDK check runs once on first use, and the same request object serves
        // every later click and the rationale retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsBuilder(Manifest.permission.BLUETOOTH_CONNECT).build()
        } else {
            permissionsBuilder(Manifest.permission.BLUETOOTH).build()
        }
    }
    /**
     * Built once on first use and reused by the rationale retry in requestWiFiStatePermission.
     */
    private val requestWiFiConnect by lazy {
        permissionsBuilder(Manifest.permission.ACCESS_WIFI_STATE).build()
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // The base content is emitted first, so these permission rows appear below it.
        super.AdditionalConfigContent(modifier)

        // The false initial value is what the first composition sees for each grant, before
        // collection has started.
        val grantedBluetooth by permissionsViewModel.bluetoothConnectGranted.asStateFlow().collectAsState(false)
        val grantedWifi by permissionsViewModel.wifiStateGranted.asStateFlow().collectAsState(false)
        val grantedNotificationPolicy by permissionsViewModel.notificationPolicyGranted.asStateFlow()
            .collectAsState(false)
        // Without an initial argument these read each StateFlow's current value directly.
        val bluetoothEnabled by controlsViewModel.bluetoothEnabled.asStateFlow().collectAsState()
        val wifiEnabled by controlsViewModel.wifiEnabled.asStateFlow().collectAsState()
        val dndEnabled by controlsViewModel.dndEnabled.asStateFlow().collectAsState()

        // The row appears only while the control is on and its permission is missing. The row
        // click and the action button both start the same request.
        if (bluetoothEnabled == true && !grantedBluetooth) {
            Spacer(Modifier.size(12.dp))
            SettingsListItem(
                Modifier.fillMaxWidth().clickable(onClick = ::requestBluetoothPermission),
                ButtonVariant.Single,
                label = stringResource(R.string.grant_bluetooth_permission),
                true,
                ControlComposables.bluetoothLeading,
                action = {
                    ActionButton(::requestBluetoothPermission)
                },
            )
        }

        // Tapping anywhere on the row starts the ACCESS_WIFI_STATE request.
        if (wifiEnabled == true && !grantedWifi) {
            Spacer(Modifier.size(12.dp))
            SettingsListItem(
                Modifier.fillMaxWidth().clickable(onClick = ::requestWiFiStatePermission),
                ButtonVariant.Single,
                label = stringResource(R.string.grant_wifi_permission),
                content = ControlComposables.wifiLeading,
                action = ControlComposables.wifiTrailing,
            )
        }

        // Notification policy access is granted in system settings rather than by a runtime
        // prompt, so this row opens that settings screen.
        if (dndEnabled == true && !grantedNotificationPolicy) {
            Spacer(Modifier.size(12.dp))
            SettingsListItem(
                Modifier.fillMaxWidth().clickable(onClick = ::requestNotificationPolicyAccess),
                ButtonVariant.Single,
                label = stringResource(R.string.notifications_access_label),
                content = ControlComposables.notificationsLeading,
                action = ControlComposables.notificationsTrailing,
            )
        }
    }

    /**
     * Reads "controlToggleType" from the "extras" bundle of the launching intent. The result is
     * null if the intent, the bundle or the key is absent; otherwise the string goes to
     * ControlCenterItem.fromKey.
     */
    fun getPreselectedControlToggleType(): ControlCenterItem? =
        intent?.getBundleExtra("extras")?.getString("controlToggleType")?.let {
            ControlCenterItem.fromKey(
                it
            )
        }

    /**
     * Each control becomes an (enabled, granted) pair. combine emits only after both sources have
     * a value, then again on every change of either.
     */
    private fun observeData() {
        val bluetoothFlow =
            controlsViewModel.bluetoothEnabled.asStateFlow().combine(permissionsViewModel.bluetoothConnectGranted.asStateFlow()) { a, b ->
                a to b
            }
        val wifiFlow = controlsViewModel.wifiEnabled.asStateFlow().combine(permissionsViewModel.wifiStateGranted.asStateFlow()) { a, b -> a to b }
        val dndFlow = controlsViewModel.dndEnabled.asStateFlow().combine(permissionsViewModel.notificationPolicyGranted.asStateFlow()) { a, b -> a to b }

        lifecycleScope.launch {
            // The pairs nest as (bluetooth, (wifi, dnd)). flowWithLifecycle stops collecting below
            // STARTED and restarts on return, so the latest values are re-evaluated after
            // resuming.
            bluetoothFlow.combine(wifiFlow.combine(dndFlow) { a, b -> a to b }) { a, b -> a to b }
                .flowWithLifecycle(lifecycle).collect { combined ->
                    val (bluetooth, wifiAndDnd) = combined
                    val (wifi, dnd) = wifiAndDnd

                    val (enabledBluetooth, grantedBluetooth) = bluetooth
                    val (enabledWifi, grantedWifi) = wifi
                    val (enabledDnd, grantedNotificationPermission) = dnd

                    // Branches are checked in order and only the first match acts. Example:
                    // Bluetooth and Wi‑Fi both on, Bluetooth granted but Wi‑Fi not, gives
                    // hideDialog and the please_grant_permissions counter.
                    if (enabledBluetooth && enabledWifi) {
                        if (grantedBluetooth && grantedWifi) {
                            baseViewModel.showDialog()
                            baseViewModel.setCounterValue(null)
                        } else {
                            baseViewModel.hideDialog()
                            baseViewModel.setCounterValue(R.string.please_grant_permissions)
                        }
                    } else if (enabledBluetooth) {
                        if (grantedBluetooth) {
                            baseViewModel.showDialog()
                            baseViewModel.setCounterValue(null)
                        } else {
                            baseViewModel.hideDialog()
                            baseViewModel.setCounterValue(R.string.please_grant_permissions)
                        }
                    } else if (enabledWifi) {
                        if (grantedWifi) {
                            baseViewModel.showDialog()
                            baseViewModel.setCounterValue(null)
                        } else {
                            baseViewModel.hideDialog()
                            baseViewModel.setCounterValue(R.string.please_grant_permissions)
                        }
                    } else if (enabledDnd) {
                        if (grantedNotificationPermission) {
                            baseViewModel.showDialog()
                            baseViewModel.setCounterValue(null)
                        } else {
                            baseViewModel.hideDialog()
                            baseViewModel.setCounterValue(R.string.please_grant_permissions)
                        }
                    }
                }
        }
    }

    /**
     * sendSuspend suspends until the user answers the system prompt. A permanent denial shows the
     * Bluetooth-specific message. A rationale case shows a dialog whose callback re-sends the
     * request without suspending.
     */
    private fun requestBluetoothPermission() {
        lifecycleScope.launch {
            requestBluetooth.sendSuspend().let {
                when {
                    it.anyPermanentlyDenied() -> {
                        showPermissionDialog(R.string.permanently_denied_bluetooth_connect_permission)
                    }
                    it.anyShouldShowRationale() -> {
                        showRationaleDialog { requestBluetooth.send() }
                    }
                    else -> {
                        it.allGranted()
                    }
                }
            }
        }
    }

    /**
     * The toast is raised right after the settings activity starts, so it shows over that screen.
     */
    private fun requestNotificationPolicyAccess() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        startActivity(intent)
        Toast.makeText(
            this,
            "Please grant Do Not Disturb access permission",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Same flow as requestBluetoothPermission, using the Wi‑Fi request and its permanently-denied
     * message.
     */
    private fun requestWiFiStatePermission() {
        lifecycleScope.launch {
            requestWiFiConnect.sendSuspend().let {
                when {
                    it.anyPermanentlyDenied() -> {
                        showPermissionDialog(R.string.permanently_denied_wifi_state_permission)
                    }
                    it.anyShouldShowRationale() -> {
                        showRationaleDialog { requestWiFiConnect.send() }
                    }
                    else -> {
                        it.allGranted()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per activity creation, after the base setup. The lifecycle-aware collection
        // keeps it idle until the activity is STARTED.
        observeData()
    }
}
