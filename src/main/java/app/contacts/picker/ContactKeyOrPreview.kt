package app.contacts.picker

import androidx.compose.runtime.Composable
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import weather.weatherSmallConditionPreview

// Key of a contact row in the contacts picker list.
class ContactKey : (Int, ContactInfo) -> Any {
    /**
     * The id, not the index, keys each row, so ids must be unique within the list.
     */
    override fun invoke(index: Int, contact: ContactInfo): Any = contact.id
}

// Preview content shown on the widget category screen.
class WidgetCategoryPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        weatherSmallConditionPreview()
    }
}
