/*
 * Draws either a contact avatar for a social widget setup screen or a captured bitmap through the
 * contacts two-actions square widget. The branch comes from a kind fixed at construction. The
 * private constructor keeps the value as Any, and each public constructor pairs one kind with one
 * value type, which is what makes the casts in invoke hold. The avatar branch reads the state
 * during composition, so it redraws when the picked contact changes.
 */
package app.social

import coil3.request.ImageRequest
import coil3.request.crossfade
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.square.ContactsTwoActionsSquareWidget
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialConfigActivity
import coil3.compose.rememberAsyncImagePainter

// Kind 0 shows the picked contact's photo (or a placeholder icon); kind 1 draws the captured bitmap.
class SocialConfigLambda private constructor(
    private val kind: Int,
    private val captured: Any,
) {
    /**
     * Sets kind 1, so invoke takes the else branch and casts the stored value back to Bitmap.
     */
    constructor(bitmap: Bitmap) : this(1, bitmap)

    /**
     * Stores the State object itself rather than its current value, so each composition sees the
     * latest picked contact.
     */
    constructor(activity: BaseSocialConfigActivity, nameState: State<ContactInfo?>) : this(0, nameState)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The generic type is erased at runtime, so this cast cannot be checked. It holds
                // because only the state constructor produces kind 0.
                @Suppress("UNCHECKED_CAST")
                val nameState = captured as State<ContactInfo?>
                // Both a missing contact and a contact without a photo URI lead to the placeholder
                // branch.
                val photoUri = nameState.value?.photoUri
                if (photoUri != null) {
                    // Builds the request with the composition's context and turns on crossfade, so
                    // the photo fades in once it has loaded.
                    val builder = ImageRequest.Builder(LocalContext.current)
                    builder.data(photoUri)
                    builder.crossfade(true)
                    // Crop fills the 32.dp box and the circle clip trims it, so non-square photos
                    // still give a round avatar.
                    Image(
                        painter = rememberAsyncImagePainter(builder.build()),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(size = 32.dp)
                            .clip(shape = CircleShape)
                    )
                } else {
                    // The 3.dp padding on each side leaves an 18.dp drawn icon inside the 24.dp
                    // box. It is tinted with the same orange as the picker label.
                    Image(
                        painter = painterResource(id = DrawableResources.ic_contacts),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = Color(0xFFE07A5F)),
                        modifier = Modifier
                            .size(size = 24.dp)
                            .padding(all = 3.dp)
                    )
                }
            }
            else -> ContactsTwoActionsSquareWidget.bitmapContent(captured as Bitmap)
        }
    }
}
