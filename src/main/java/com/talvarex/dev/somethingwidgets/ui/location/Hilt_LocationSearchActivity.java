/*
 * Gives the location search activity, an AppCompatActivity, a lazily built per-activity dependency
 * container. The container is used for view model creation and saved-state handling. A
 * LocationSearchInjector built with this activity is registered in the constructor and runs once a
 * context is available. componentManager creates the shared manager on first use, and
 * generatedComponent reads its container from that manager. The saved-state holder is set in
 * onCreate only when the application owns a container, and it is cleared in onDestroy.
 */
package com.talvarex.dev.somethingwidgets.ui.location;

import locationsearch.LocationSearchInjector;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LocationSearchActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * A dedicated monitor object, used only for the one-time creation of the manager.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /** {@inheritDoc} */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking after creation; the second check, taken under the lock,
        // keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Set in onCreate only for a container-owning application; otherwise it stays null, and
     * onDestroy skips the clear.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /** {@inheritDoc} */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the AppCompat default factory as the delegate, so view models can be supplied
        // through the container.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_LocationSearchActivity() {
        super();
        // Constructor registration means the listener runs inside super.onCreate, before the
        // holder lookup in onCreate.
        addOnContextAvailableListener(new LocationSearchInjector(this));
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only a holder without extras is filled, using the activity's default creation
            // extras, so an already valid holder keeps its own extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where no holder was fetched because the application was not a container
        // owner.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
