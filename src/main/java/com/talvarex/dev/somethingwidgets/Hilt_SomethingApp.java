/*
 * Field injection runs at the start of onCreate, before Application.onCreate. The component it
 * uses is created by the supplier below the first time generatedComponent is called.
 */
package com.talvarex.dev.somethingwidgets;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.ui.main.AppComponent;
import app.ui.main.AppInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SomethingApp: owns the application component (AppComponent), built on first use, and
 * injects the app's fields in onCreate.
 */
public abstract class Hilt_SomethingApp extends Application implements GeneratedComponentManagerHolder {

    public boolean injected = false;

    /**
     * The manager exists from construction, but its supplier runs only when the component is first
     * asked for. The ApplicationContextModule gives the component this application as its context.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_SomethingApp.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag limits injection to one run, even if hiltInternalInject is called again.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject(UnsafeCasts.<SomethingApp>unsafeCast(this));
        }
    }
}
