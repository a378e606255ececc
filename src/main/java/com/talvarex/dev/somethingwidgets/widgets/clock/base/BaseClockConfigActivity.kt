/*
 * Adds an exact-alarm permission step to a clock widget's configuration screen. onResume refreshes
 * hasAlarmPermission from the system. While the permission is missing, AdditionalConfigContent
 * shows a settings row whose click or switch opens the dialog through setShowDialog.
 * DialogsContent renders that dialog, and confirming it opens the system exact-alarm settings
 * screen. onAddWidgetPressed holds back the first add press to show the dialog, and the superclass
 * add runs on any later press.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.base

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import clock.config.ui.ExactAlarmPermissionDialog
import clock.config.ui.GrantAlarmPermissionContent
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.canScheduleExactAlarm
import com.talvarex.dev.somethingwidgets.R

@AndroidEntryPoint
open class BaseClockConfigActivity : Hilt_BaseClockConfigActivity() {

    /**
     * Compose state, so writing it recomposes DialogsContent, which shows the dialog only while
     * this is true.
     */
    private val showDialog = mutableStateOf(false)
    /**
     * Starts false and is set only in onResume, so the permission row is visible until the first
     * check runs.
     */
    private val hasAlarmPermission = mutableStateOf(false)
    /**
     * A plain field rather than Compose state; once set it stays true for this activity instance.
     */
    private var pendingAddWidget = false

    @Composable
    final override fun DialogsContent(modifier: Modifier) {
        if (showDialog.value) {
            ExactAlarmPermissionDialog(
                onDismiss = { setShowDialog(false) },
                onConfirm = {
                    setShowDialog(false)
                    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                }
            )
        }
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!hasAlarmPermission.value) {
                Spacer(modifier = Modifier.height(12.dp))
                SettingsListItem(
                    Modifier.clickable(onClick = { setShowDialog(true) }),
                    ButtonVariant.Single,
                    stringResource(R.string.grant_alarm_permission),
                    !hasAlarmPermission.value,
                    { Icon(imageVector = Icons.Default.Notifications, contentDescription = null) },
                    {
                        // The switch mirrors the permission and stays off here; toggling it only
                        // opens the dialog and never changes the value.
                        Switch(
                            checked = hasAlarmPermission.value,
                            onCheckedChange = { setShowDialog(true) }
                        )
                    },
                ) {
                    GrantAlarmPermissionContent()
                }
            }
        }
    }

    internal fun setShowDialog(value: Boolean) {
        showDialog.value = value
    }

    // The first press asks for the exact alarm permission; later presses add the widget anyway.
    final override fun onAddWidgetPressed() {
        // Example: without permission, the first press sets the flag and shows the dialog; the
        // second press lands here and adds the widget without checking again.
        if (pendingAddWidget) {
            super.onAddWidgetPressed()
            return
        }
        pendingAddWidget = true
        if (hasAlarmPermission.value) {
            super.onAddWidgetPressed()
        } else {
            setShowDialog(true)
        }
    }

    final override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so returning from the settings screen with the permission
        // granted hides the row and lets the next add press proceed.
        hasAlarmPermission.value = applicationContext.canScheduleExactAlarm()
    }
}
