package com.talvarex.dev.somethingwidgets.widgets.calendar

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity
import app.ui.main.StringResIds
import app.widgets.base.ButtonVariant
import common.SettingsListItem
import app.ui.commons.CallbackComposable
import dialogs.showPermissionDialog
import dialogs.showRationaleDialog
import permissionstatus.allGranted
import permissionstatus.anyPermanentlyDenied
import permissionstatus.anyShouldShowRationale
import calendar.PreviewLambdas
import permissioncoroutines.requestPermissionAwaited
import permissionbuilder.permissionRequest
import permissionrequest.PermissionRequest
import kotlinx.coroutines.launch

internal class CalendarPremiumConfigActivity : BasePremiumConfigActivity() {

    private val requestCalendarReadPermission: PermissionRequest by lazy {
        permissionRequest(Manifest.permission.READ_CALENDAR).build()
    }
    /**
     * Compose state, so setting it in onResume recomposes the config content and removes the grant
     * item once access exists.
     */
    private var canReadCalendar by mutableStateOf(false)

    /**
     * Checked on every resume, so access granted elsewhere while this screen was away is picked up
     * on return.
     */
    override fun onResume() {
        super.onResume()
        with(applicationContext) {
            canReadCalendar =
                checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
            // Validity and error follow the permission: granted allows adding the widget, missing
            // blocks it with the grant-access error.
            if (canReadCalendar) {
                baseViewModel.showDialog()
                baseViewModel.setCounterValue(null)
            } else {
                baseViewModel.hideDialog()
                baseViewModel.setCounterValue(StringResIds.grant_calendar_read_access_error)
            }
        }
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!canReadCalendar) {
                Spacer(modifier = Modifier.height(12.dp))
                // Composed only when access is missing, so enabled is always true here.
                SettingsListItem(
                    modifier = Modifier.clickable { requestCalendarReadPermission() },
                    variant = ButtonVariant.Single,
                    headlineText = stringResource(StringResIds.grant_calendar_access),
                    enabled = !canReadCalendar,
                    trailingContentPreviewLambda = PreviewLambdas.calendarPreviewLambda
                ) {
                    CallbackComposable(::requestCalendarReadPermission)
                }
            }
        }
    }

    fun requestCalendarReadPermission() {
        lifecycleScope.launch {
            // Permanent denial is checked before rationale. The allGranted() result is unused, and
            // canReadCalendar changes only in onResume.
            requestCalendarReadPermission.requestPermissionAwaited().run {
                if (anyPermanentlyDenied()) {
                    showPermissionDialog(StringResIds.permanently_denied_calendar_read_permission)
                } else if (anyShouldShowRationale()) {
                    showRationaleDialog(requestCalendarReadPermission)
                } else {
                    allGranted()
                }
            }
        }
    }
}
