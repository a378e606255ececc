/*
 * Base for configuration activities that lazily creates one dependency container per activity and
 * injects the activity's fields once a context exists. It also connects the container to view
 * model creation and saved-state handling. Both constructors register a listener that calls
 * inject, and the injected flag makes every call after the first do nothing. inject and
 * generatedComponent share the manager that componentManager creates. Subclasses can swap the
 * manager through createComponentManager and override inject for their own type. onCreate sets up
 * the saved-state holder and onDestroy clears it.
 */
package com.talvarex.dev.somethingwidgets.widgets.base;

import app.widgets.base.BaseConfigInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseConfigActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the check in componentManager that runs without the lock sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so a second call to this class's inject returns at once.
   */
  private boolean injected = false;

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking keeps manager creation to a single call, even when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Goes through the overridable factory method instead of calling new directly, so a
          // subclass can supply its own manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs under the lock in componentManager; the default builds a manager tied to this activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  /** {@inheritDoc} */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Not final here, unlike a plain activity, so subclasses may replace it; Hilt receives the
    // superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_BaseConfigActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The layout id goes to AppCompatActivity for its content view; injection setup matches the
   * no-argument constructor.
   */
  public Hilt_BaseConfigActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Shared by both constructors, so each construction path registers exactly one listener from
   * this class.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Calls inject virtually, so a subclass override runs here in place of this class's
        // version.
        inject();
      }
    });
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application is itself a container owner; otherwise it
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a container owner, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BaseConfigInjector) generatedComponent()).injectBaseConfigActivity(UnsafeCasts.<BaseConfigActivity>unsafeCast(this));
    }
  }
}
