/*
 * Gives the contacts picker activity a per-activity dependency container and connects that
 * container to view model creation and saved-state handling. The constructor registers a
 * ContactsPickerInjector built with this activity as a listener for when a context becomes
 * available. generatedComponent and componentManager both go through one lazily created
 * ActivityComponentManager, so each instance gets at most one manager. onCreate fetches a
 * saved-state holder from that manager only when the application is itself a container owner, and
 * onDestroy clears it.
 */
package com.talvarex.dev.somethingwidgets.ui.contacts;

import app.contacts.picker.ContactsPickerInjector;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ContactsPickerActivity extends ComponentActivity
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the first null check in componentManager, which runs without the lock, sees a
     * manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /** {@inheritDoc} */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each building one.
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
     * Stays null unless onCreate finds a container-owning application, which is why onDestroy
     * checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /** {@inheritDoc} */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory to Hilt as the delegate, so view models can be
        // created through the activity container.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_ContactsPickerActivity() {
        super();
        // Registered in the constructor so that it fires during super.onCreate, before the holder
        // setup that follows it.
        addOnContextAvailableListener(new ContactsPickerInjector(this));
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet; giving it the activity's default
            // extras lets saved-state handles be built for view models.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if the application was not a container owner; otherwise clearing releases the
        // holder at the end of the activity's life.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
