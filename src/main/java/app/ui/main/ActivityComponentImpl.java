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
     * self is handed to fragment builders as their parent component.
     */
    public final ActivityComponentImpl self;
    public final AppComponent module;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final Activity activity;
    public final v3.d<RemoteConfigSource> remoteConfigProvider;

    public ActivityComponentImpl(AppComponent module,
            ActivityRetainedComponentImpl retainedComponent, Activity activity) {
        this.self = this;
        this.module = module;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
        // One provider is made per component, and every inject method below reads from it.
        this.remoteConfigProvider = v3.a_2.a(new ActivityScopedProvider<>(this));
    }

    @Override
    public void injectWeatherConfigActivity(WeatherConfigActivity activity) {
        // Weather config also pulls the weather repository from the app-level component.
        activity.remoteConfigManager = remoteConfigProvider.get();
        activity.weatherRepository = module.weatherRepository.get();
    }

    @Override
    public void inject(MainActivity activity) {
        // MainActivity receives the repository as appSettings, while the other activities receive
        // it as remoteConfigManager.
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
    public void inject(LocationSearchActivity activity) {
        activity.remoteConfigManager = remoteConfigProvider.get();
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
        return new FragmentBuilder(module, retainedComponent, self);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The builder is sized for 9 entries, and exactly nine keys follow. Adding a key means
        // changing both counts.
        L3.a_2.h(9, "expectedSize");
        R2.g.a_2 builder = new R2.g.a_2<>(9);
        Boolean present = Boolean.TRUE;
        builder.b("A0.E", present);
        builder.b("com.talvarex.dev.somethingwidgets.widgets.base.a", present);
        builder.b("K.f", present);
        builder.b("r1.h", present);
        builder.b("C0.U", present);
        builder.b("u1.l", present);
        builder.b("E0.h", present);
        builder.b("I0.N0", present);
        builder.b("L1.A0", present);
        R2.n keys = builder.a();
        return new v3.b_2<>(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(module, retainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a fresh key map and a fresh view-model component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory
                .newInstance(getViewModelKeys(),
                        new ViewModelComponentBuilderImpl(module, retainedComponent));
    }

    /**
     * get() builds a new repository on every call, always from the activity this component was
     * created with.
     */
    public static final class ActivityScopedProvider<T> implements v3.d<T> {
        public final ActivityComponentImpl owner;

        public ActivityScopedProvider(ActivityComponentImpl owner) {
            this.owner = owner;
        }

        @Override
        public T get() {
            return (T) new RemoteConfigRepository(owner.activity);
        }
    }
}
