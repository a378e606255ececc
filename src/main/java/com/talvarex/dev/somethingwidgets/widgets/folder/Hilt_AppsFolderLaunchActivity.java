/*
 * Gives the apps folder launch activity a lazily built per-activity dependency container. The
 * container is used for view model creation and saved-state handling. The constructor registers a
 * ContextAvailableListener built with this activity and 0. componentManager creates the single
 * shared manager, and generatedComponent reads its container from that manager. onCreate fetches a
 * saved-state holder only for a container-owning application, and onDestroy clears it, so the
 * holder lives between those two callbacks.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder;

import folder.ui.ContextAvailableListener;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AppsFolderLaunchActivity extends ComponentActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the check in componentManager that skips the lock never sees a half-built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;
    /**
     * Null until onCreate runs with a container-owning application, and null for good otherwise.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AppsFolderLaunchActivity() {
        super();
        // Added in the constructor so the listener fires during super.onCreate, before the holder
        // setup.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    /** {@inheritDoc} */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check, under the lock,
        // keeps racing threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass's default factory to Hilt as the delegate for view model creation.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An application that does not own a container leaves the holder null, and onDestroy then
        // skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only a holder that has no extras yet gets the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder at the end of the activity's life, if onCreate fetched one.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
