/*
 * Base activity that connects the photos widget config activity to an injection component. The
 * component manager is created lazily on first use and is shared by generatedComponent and
 * onCreate. onCreate takes a SavedStateHandleHolder from the manager only when the application is
 * a GeneratedComponentManager, and onDestroy clears that holder. The constructor registers a
 * context listener before any lifecycle callback runs, and the default ViewModel factory is
 * wrapped by DefaultViewModelFactories around the superclass factory.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos;

import app.photos.InjectOnContextListener;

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

public abstract class Hilt_PhotosWidgetConfigActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * The field is volatile so that the double-checked lock in componentManager sees a fully built
   * manager without taking the lock on every read.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The holder stays null when the application is not a GeneratedComponentManager, which is why
   * onDestroy checks for null before clearing it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_PhotosWidgetConfigActivity() {
    addOnContextAvailableListener(new InjectOnContextListener(this));
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid, and a valid holder is
      // left untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null check inside the lock stops two threads from each creating their own
    // manager.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
}
