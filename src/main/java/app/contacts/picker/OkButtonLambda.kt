package app.contacts.picker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds
import pickers.ui.SliderSmallThumb

/**
 * Variant 0 supplies the OK button label. Any other value draws the small slider thumb.
 */
public class OkButtonLambda(private val variant: Int) {
    /** [scope] is the TextButton's RowScope for variant 0 and the slider's SliderState otherwise. */
    @Composable
    public operator fun invoke(scope: Any) {
        if (variant == 0) {
            Text(stringResource(StringResIds.ok_button))
        } else {
            SliderSmallThumb(null, null, null, false, 0L)
        }
    }
}
