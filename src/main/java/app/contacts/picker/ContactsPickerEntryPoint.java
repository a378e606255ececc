package app.contacts.picker;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt-generated entry point for {@link ContactsPickerActivity}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ContactsPickerActivity.class)
@GeneratedEntryPoint
public interface ContactsPickerEntryPoint {
}
