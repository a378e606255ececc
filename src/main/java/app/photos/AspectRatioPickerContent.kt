/*
 * Shows a single-choice dialog listing every AspectRatio entry, with each label looked up through
 * the activity's string resources. Choosing an entry rewrites the view model's options in one
 * update, then sets the shared flag to false, which closes the dialog.
 */
package app.photos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity
import kotlinx.coroutines.flow.update
import pickers.ui.SelectionDialogContent
import app.ui.main.StringResIds

/**
 * Content of the aspect ratio selection dialog.
 */
internal class AspectRatioPickerContent(
    private val activity: PhotosWidgetConfigActivity,
    private val state: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectionDialogContent(
            title = activity.getString(StringResIds.photo_widget_aspect_ratio_title),
            options = AspectRatio.entries,
            labelOf = { activity.getString(it.labelRes) },
            null,
            onSelect = { ratio ->
                activity.mainViewModel.state.update { state ->
                    val options = state.options
                    // Only aspectRatio and shape change, and every other option is carried over.
                    // For example, picking SQUARE keeps whatever shape was already set.
                    state.copy(
                        options = options.copy(
                            aspectRatio = ratio,
                            // Non-square ratios fall back to the rounded square shape.
                            shape = if (ratio == AspectRatio.SQUARE) options.shape else "rounded-square",
                        ),
                    )
                }
                state.value = false
            },
        )
    }
}
