/*
 * Picks one of two composables by variant: 0 draws a back icon button for the contacts picker
 * activity, and any other value draws a small label driven by the widget configuration state.
 * Because target is untyped, invoke casts it to whatever that variant expects, so a target of the
 * wrong kind throws ClassCastException during composition.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.rotate
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity

public class ConfigContentLambda(private val target: Any, private val variant: Int) {

    @Composable
    private fun FavouriteMusicPlayerLabel(p1: State<WidgetConfiguration>) {
        // Reading p1.value subscribes this composable to the state, so the label appears or
        // disappears as the package name changes; a whitespace-only name counts as unset.
        val appPackageName = p1.value.appPackageName
        // The label is only shown once a player app has been chosen
        if (appPackageName != null && !appPackageName.isBlank()) {
            Text(
                stringResource(StringResIds.favourite_music_player),
                Modifier.padding(start = 12.dp, bottom = 2.dp),
                Color(4278235065L),
                12.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }

    @Composable
    private fun BackButton(activity: ContactsPickerActivity) {
        // Remembered with activity as its key, so one action instance survives recompositions and
        // is rebuilt only when a different activity is passed.
        val onClick = remember(activity) { ActivityFinishAction(activity, 0) }
        IconButton(onClick = { onClick() }) {
            // The rotated back arrow of the shared lambda's variant 0 (IconAndDateLambda can't build).
            androidx.compose.material3.Icon(
                painter = androidx.compose.ui.res.painterResource(app.ui.main.DrawableResources.ic_arrow_right_pixels),
                contentDescription = "Back",
                modifier = Modifier.size(32.dp).rotate(180f),
                tint = androidx.compose.material3.MaterialTheme.colorScheme.onBackground
            )
        }
    }

    @Composable
    public operator fun invoke() {
        if (variant == 0) {
            // Variant 0 expects the activity itself; every other variant expects a State of
            // WidgetConfiguration, whose generic type the unchecked cast cannot verify.
            BackButton(target as ContactsPickerActivity)
        } else {
            @Suppress("UNCHECKED_CAST")
            FavouriteMusicPlayerLabel(target as State<WidgetConfiguration>)
        }
    }
}
