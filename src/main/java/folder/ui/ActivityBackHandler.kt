/*
 * Renders one of two screens chosen by kind, casting the untyped context and argument to what that
 * screen needs. For the folder screen, the view model's configuration sets the theme and icon pack
 * and is reported back to the activity, while scale and opacity animate once on entry.
 */
package folder.ui

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ColorMatrix
import androidx.glance.GlanceId
import app.glance.ThemeMode2
import preview.PreviewSurface
import app.widget.IconPackManager
import com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal.ControlCenterSliderHorizontalWidget
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity
import kotlinx.coroutines.flow.asStateFlow

/**
 * Composable content for the apps folder screen ([kind] 0) and for the horizontal slider widget (any other kind).
 */
class ActivityBackHandler(
	val context: Context,
	val argument: Any?,
	val kind: Int,
) {
	@Composable
	fun Content() {
		// Casts fail at runtime if kind doesn't match the argument: kind 0 needs an
		// AppsFolderLaunchActivity and an icon pack map, other kinds a GlanceId.
		when (kind) {
			0 -> {
				@Suppress("UNCHECKED_CAST")
				AppsFolderScreen(context as AppsFolderLaunchActivity, argument as HashMap<String, IconPackManager>)
			}
			else -> ControlCenterSliderHorizontalWidget.SliderContent(context, argument as GlanceId)
		}
	}

	@Composable
	private fun AppsFolderScreen(activity: AppsFolderLaunchActivity, iconPacks: HashMap<String, IconPackManager>) {
		val isInEditMode = remember {
			// Read once from the launching intent; defaults to false when the extra is absent.
			mutableStateOf(activity.intent.getBooleanExtra("is-in-edit-mode", false))
		}
		val configuration = activity.viewModel.configState.asStateFlow().collectAsState()
		// Larger folders get an extra column
		val columns = if (activity.apps.size > 9) 4 else 3
		ColorMatrix().setToSaturation(0f)
		val isVisible = remember { mutableStateOf(false) }
		// Damping ratio 0.5 is below 1, so the scale overshoots 1 before settling.
		val scale = animateFloatAsState(
			if (isVisible.value) 1f else 0.5f,
			spring(0.5f, 1500f),
			label = "scale"
		)
		val opacity = animateFloatAsState(
			if (isVisible.value) 1f else 0f,
			tween(1000),
			label = "opacity"
		)
		// Starts the entry animation
		LaunchedEffect(Unit) {
			isVisible.value = true
		}
		// Reruns on each new configuration value, so the activity hears every change, not only the
		// first.
		LaunchedEffect(configuration.value) {
			activity.onConfigurationLoaded(configuration.value)
		}
		val iconPack = remember(configuration.value) {
			iconPacks[configuration.value.iconPackName ?: ""]
		}
		// Ordinal 0 forces light, 1 dark, 2 follows the system; valueOf throws on an unknown theme
		// name.
		val darkTheme = when (ThemeMode2.valueOf(configuration.value.theme).ordinal) {
			0 -> false
			1 -> true
			2 -> isSystemInDarkTheme()
			else -> throw NoWhenBranchMatchedException()
		}
		PreviewSurface(darkTheme) {
			FolderContent(activity, scale, opacity, isInEditMode, columns, iconPack, configuration)
		}
	}
}
