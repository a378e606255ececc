/*
 * Collects the saved-state holder that an activity-retained component needs, then builds that
 * component. savedStateHandleHolder must be called before build. build checks that the holder was
 * set, then creates an ActivityRetainedComponentImpl from the application component given to the
 * constructor.
 */
package app.ui.main;

import java.util.Objects;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent applicationComponent;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedBuilder(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    // Fails fast on null, so a holder stored here is never null when build checks it.
    Objects.requireNonNull(savedStateHandleHolder);
    this.savedStateHandleHolder = savedStateHandleHolder;
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // Throws if savedStateHandleHolder was never called, so calling build first fails here.
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
