/*
 * Composables for the contact picker list. ContactItem draws one tappable row whose corner shape
 * follows its ContactItemPosition, and ContactLetterHeader draws the letter above a group. A row
 * shows the photo when photoUri is set, otherwise the first letter of the name, followed by the
 * name and the number.
 */
package app.contacts.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.widgets.base.ButtonVariant
import coil3.compose.AsyncImage
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo

/** Where a contact row sits in its group; it sets the row's corners. */
enum class ContactItemPosition(val corners: ButtonVariant) {
    /**
     * Each position hands its ButtonVariant to the row, whose four corner sizes set the row's
     * rounded shape.
     */
    FIRST_ROW(ButtonVariant.First),
    MIDDLE_ROW(ButtonVariant.Middle),
    LAST_ROW(ButtonVariant.Last),
    SINGLE(ButtonVariant.Single),
}

/** One contact of the picker: photo (or initial), name and number; a tap picks it. */
@Composable
fun ContactItem(
    contact: ContactInfo,
    modifier: Modifier?,
    onContactClick: (ContactInfo) -> Unit,
    position: ContactItemPosition,
) {
    val corners = position.corners
    // Clip comes before background and clickable, so both the fill and the tap ripple keep the
    // rounded corners. Padding comes last, so the whole padded row takes taps.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(corners.topStart, corners.topEnd, corners.bottomEnd, corners.bottomStart))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable { onContactClick(contact) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40 dp circle shared by the photo and the initial, so both have the same size and
        // shape.
        val avatar = Modifier.size(40.dp).clip(CircleShape)
        if (contact.photoUri != null) {
            AsyncImage(model = contact.photoUri, contentDescription = null, modifier = avatar, contentScale = ContentScale.Crop)
        } else {
            Box(avatar.background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
                // Char.uppercase returns a String, so "anna" gives "A". A null or empty name
                // leaves the circle empty.
                Text(contact.displayName?.firstOrNull()?.uppercase().orEmpty(), color = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
        Column {
            // A null name shows as empty text; a null phone number drops the second line.
            Text(contact.displayName.orEmpty(), style = MaterialTheme.typography.bodyLarge)
            contact.phoneNumber?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** Sticky letter header of a group of contacts; opaque, so rows don't show through while pinned. */
@Composable
fun ContactLetterHeader(modifier: Modifier?, letter: Char) {
    // Background comes before padding, so the opaque surface also fills the padding and spans the
    // full width.
    Text(
        text = letter.uppercase(),
        style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
