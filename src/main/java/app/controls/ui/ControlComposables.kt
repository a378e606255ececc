/*
 * Provides fixed composable slots for the permission rows. Each leading slot draws a 24 dp tinted
 * icon through the private RowIcon helper.
 */
package app.controls.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.talvarex.dev.somethingwidgets.R

/**
 * Shared singletons: the leading icons and trailing arrows of the permission rows on the
 * control-centre config screen.
 */
internal object ControlComposables {
    /**
     * These are object-level vals, so the same lambda instances are reused on every recomposition
     * instead of new lambdas being built per call.
     */
    val bluetoothLeading: @Composable () -> Unit = { RowIcon(R.drawable.ic_bluetooth_2, Color(0xFF0F67B1)) }

    val wifiLeading: @Composable () -> Unit = { RowIcon(R.drawable.ic_wifi, Color(0xFFEF5A6F)) }

    val wifiTrailing: @Composable () -> Unit = { ActionButton {} }

    val notificationsLeading: @Composable () -> Unit = { RowIcon(R.drawable.notifications_policy, Color(0xFF1D2B64)) }

    val notificationsTrailing: @Composable () -> Unit = { ActionButton {} }
}

/**
 * The icon has no content description, so accessibility services treat it as decorative.
 */
@Composable
private fun RowIcon(icon: Int, tint: Color) =
    Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
