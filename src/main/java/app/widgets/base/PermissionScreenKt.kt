/*
 * Draws a full-screen prompt asking the user to allow notifications: a tinted backdrop with a
 * centred battery icon above a white sheet with rounded top corners, which holds a title, an
 * explanation and one button. The caller's showOpenSettings flag decides both the button's label
 * and which of the two callbacks it fires, so one screen can either request the permission or send
 * the user to settings.
 */
package app.widgets.base

import preview.PreviewSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.main.StringResIds

@Preview
@Composable
fun PermissionScreen(
    showOpenSettings: Boolean,
    onOpenSettingsClick: () -> Unit,
    onPermissionRequested: () -> Unit,
) = PreviewSurface {

    // SpaceBetween pushes the icon area to the top and the sheet to the bottom. The background
    // comes after imePadding and navigationBarsPadding, so the inset strips are not painted by it.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .navigationBarsPadding()
            .background(color = Color(0xFF50B9CE)),
    ) {
        // Weight with fill = false makes the icon box measured after the sheet, so the sheet keeps
        // its full height and the box takes at most the leftover space.
        Box(modifier = Modifier.weight(1f, fill = false), contentAlignment = Alignment.Center) {
            // The 128 dp top padding is applied before the fraction, so the icon fills 40 percent
            // of what remains: in a 600 dp box it gets about 0.4 × 472 = 189 dp of height.
            BatteryIcon(
                modifier = Modifier
                    .padding(top = 128.dp)
                    .fillMaxSize(fraction = 0.4f),
            )
        }

        // The shadow and the background share a shape with only the top corners rounded, so the
        // shadow follows the sheet's outline. The padding comes last so the content sits inside
        // the white area.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(
                        topStart = 32.dp,
                        topEnd = 32.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                    ambientColor = Color.LightGray,
                    spotColor = Color.LightGray,
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 32.dp,
                        topEnd = 32.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
        ) {
            NothingText(
                text = stringResource(
                    id = StringResIds.show_notifications,
                ),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(
                    id = StringResIds.post_notification_permission_message,
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center,
            )

            // Together with the 24 dp spacing on each side, this 1 dp spacer widens the gap above
            // the button to 49 dp.
            Spacer(modifier = Modifier.height(1.dp))

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The click lambda is remembered under all three inputs, so it is rebuilt whenever
                // the flag or either callback changes and never calls a stale one.
                TextButton(
                    onClick = remember(showOpenSettings, onPermissionRequested, onOpenSettingsClick) {
                        {
                            if (showOpenSettings) onOpenSettingsClick() else onPermissionRequested()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(size = 100.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = MaterialTheme.colorScheme.secondary,
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                ) {
                    // The label is chosen by the same flag as the click handler, so the text
                    // always names the action the button performs.
                    val text = if (showOpenSettings)
                        stringResource(StringResIds.open_settings)
                    else
                        stringResource(StringResIds.allow)

                    NothingText(
                        text = text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                }
            }
        }
    }
}
