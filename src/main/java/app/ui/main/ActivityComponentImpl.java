/*
 * Per-activity dependency graph that holds the app component, the retained component and the
 * Activity, and fills the injected fields of each activity type it is asked to inject. Every
 * remote-config field is filled from one memoizing provider, so all activities injected through
 * the same component get the same RemoteConfigRepository, built on that component's Activity. It
 * also hands out builders for view, fragment and view-model components, plus the key map Hilt uses
 * to decide which view models it may create.
 */
package app.ui.main;

import android.app.Activity;

import R.RemoteConfigRepository;
import R.RemoteConfigSource;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity;
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.compass.CompassBasePremiumConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.sunrise.SunriseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity component.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {

    /**
     * Same object as this; it is passed to fragment builders so child components can reach their
     * parent activity component.
     */
    public final ActivityComponentImpl self;
    public final AppComponent module;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final Activity activity;
    /**
     * Wraps ActivityScopedProvider: the first get builds the repository, and later calls return
     * that same instance.
     */
    public final dagger.internal.Provider<RemoteConfigSource> remoteConfigProvider;

    public ActivityComponentImpl(AppComponent module,
            ActivityRetainedComponentImpl retainedComponent, Activity activity) {
        this.self = this;
        this.module = module;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
        // DoubleCheck caches the first result in a thread-safe way; without it, each injection
        // would receive a fresh RemoteConfigRepository, because ActivityScopedProvider builds a
        // new one on every call. The provider reads activity only when get runs, after
        // construction has finished.
        this.remoteConfigProvider = dagger.internal.DoubleCheck.provider(new ActivityScopedProvider<>(this));
    }

    @Override
    public void injectWeatherConfigActivity(WeatherConfigActivity activity) {
        // The weather repository comes from the app component's provider rather than from this
        // component.
        activity.remoteConfigManager = remoteConfigProvider.get();
        activity.weatherRepository = module.getWeatherRepositoryProvider().get();
    }

    @Override
    public void inject(MainActivity activity) {
        // MainActivity receives the repository as appSettings, PremiumActivity as remoteConfigManager,
        // LocationSearchActivity as remoteConfigSource, the config activities as remoteConfigManager.
        activity.appSettings = remoteConfigProvider.get();
    }

    @Override
    public void inject(PremiumActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void injectBaseConfigActivity(BaseConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void injectBasePremiumConfigActivity(BasePremiumConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void injectLocationSearchActivity(LocationSearchActivity activity) {
        activity.remoteConfigSource = remoteConfigProvider.get();
    }

    @Override
    public void inject(SunriseConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void inject(BaseClockConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void injectCompassBasePremiumConfigActivity(CompassBasePremiumConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public void injectActivity(IxreNorRoundConfigActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call creates a new builder bound to this component's app, retained and activity
        // parts.
        return new FragmentBuilder(module, retainedComponent, self);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(9);
        Boolean present = Boolean.TRUE;
        builder.put("app.picker.ui.AppSelectorViewModel", present);
        builder.put("com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel", present);
        builder.put("billing.MainViewModel", present);
        builder.put("contactsconfig.ContactsConfigViewModel", present);
        builder.put("app.contacts.picker.ContactsViewModel", present);
        builder.put("app.controls.ui.ControlCenterViewModel", present);
        builder.put("locationsearch.LocationViewModel", present);
        builder.put("app.widgets.base.PermissionViewModel", present);
        builder.put("app.photos.PhotoWidgetConfigureViewModel", present);
        com.google.common.collect.ImmutableMap keys = builder.build();
        // LazyClassKeyMap lets callers look the map up by Class while the keys stay as name
        // strings, so the listed classes are not loaded just to build the map.
        return dagger.internal.LazyClassKeyMap.of(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a fresh builder on every call; nothing is cached between calls.
        return new ViewModelComponentBuilderImpl(module, retainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Rebuilds the key map and a new view-model builder on every call instead of reusing
        // earlier ones, then passes both to Hilt's factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory
                .newInstance(getViewModelKeys(),
                        new ViewModelComponentBuilderImpl(module, retainedComponent));
    }

    /**
     * Unscoped provider: each get constructs a new RemoteConfigRepository from the owning
     * component's Activity, which is why the constructor wraps it in DoubleCheck.
     */
    public static final class ActivityScopedProvider<T> implements dagger.internal.Provider<T> {
        public final ActivityComponentImpl owner;

        public ActivityScopedProvider(ActivityComponentImpl owner) {
            this.owner = owner;
        }

        @Override
        public T get() {
            // The cast to T is unchecked and erased at runtime, so a type mismatch would surface
            // only where the caller uses the result.
            return (T) new RemoteConfigRepository(owner.activity);
        }
    }
}
