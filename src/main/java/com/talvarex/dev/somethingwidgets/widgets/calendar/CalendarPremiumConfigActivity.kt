/*
 * Adds a calendar-read permission gate to the premium widget configuration screen. Each time the
 * activity resumes, it re-checks READ_CALENDAR and stores the result in Compose state. That state
 * drives both the view model's dialog and error settings and whether the grant-access row is
 * composed. Tapping the row or its button sends the permission request, and the outcome picks
 * between the permanently-denied dialog, the rationale dialog and nothing.
 */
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
import app.widgets.base.SettingsListItem
import buttons.ActionButton
import app.ui.dialog.showPermissionDialog
import app.ui.dialog.showRationaleDialog
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.anyShouldShowRationale
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.main.DrawableResources
import com.fondesa.kpermissions.coroutines.sendSuspend
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.launch

internal class CalendarPremiumConfigActivity : BasePremiumConfigActivity() {

    /**
     * The request is built lazily, on first use rather than at construction, and that single
     * instance serves the row click, the action button and the rationale re-send.
     */
    private val requestCalendarReadPermission: PermissionRequest by lazy {
        permissionsBuilder(Manifest.permission.READ_CALENDAR).build()
    }
    /**
     * Because this is snapshot state, each write in onResume recomposes AdditionalConfigContent.
     * It stays false until the first onResume check.
     */
    private var canReadCalendar by mutableStateOf(false)

    /**
     * onResume also runs when the user comes back from system settings or from the permission
     * prompt, so a grant made there reaches canReadCalendar here.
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
            // Once access is granted, nothing is composed and the column stays empty.
            if (!canReadCalendar) {
                Spacer(modifier = Modifier.height(12.dp))
                // Composed only when access is missing, so highlight is always true here.
                SettingsListItem(
                    modifier = Modifier.clickable { requestCalendarReadPermission() },
                    position = ButtonVariant.Single,
                    label = stringResource(StringResIds.grant_calendar_access),
                    highlight = !canReadCalendar,
                    content = { Icon(painterResource(DrawableResources.ic_calendar), null, Modifier.size(24.dp), Color(0xFFA1D6CB)) }
                ) {
                    // The function reference gives the button the same action as tapping the row.
                    ActionButton(::requestCalendarReadPermission)
                }
            }
        }
    }

    /**
     * The request is sent on the lifecycle scope, so the result handling is dropped if the
     * activity is destroyed while waiting.
     */
    fun requestCalendarReadPermission() {
        lifecycleScope.launch {
            requestCalendarReadPermission.sendSuspend().run {
                // Permanent denial is checked first, because the system will not prompt again in
                // that case and only the explanatory dialog can help.
                if (anyPermanentlyDenied()) {
                    showPermissionDialog(StringResIds.permanently_denied_calendar_read_permission)
                } else if (anyShouldShowRationale()) {
                    // The non-suspending send is passed so that the dialog can re-issue the same
                    // request.
                    showRationaleDialog(requestCalendarReadPermission::send)
                } else {
                    allGranted()
                }
            }
        }
    }
}
