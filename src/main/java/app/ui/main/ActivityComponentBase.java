/*
 * Declares the abstract, activity-scoped dependency container shared by the app's activities. It
 * implements the injector and entry-point interfaces of each screen it serves, so one component
 * type can inject MainActivity, the pickers, the widget configuration screens and the premium
 * screen alike. It also carries the Hilt view-model factory, fragment-builder and view-builder
 * entry points, through which fragment and view components are reached. Bindings marked
 * ActivityScoped live once per activity instance. Being abstract, it carries no method bodies; a
 * subclass provides them.
 */
package app.ui.main;

import app.picker.ui.AppSelectorActivity_GeneratedInjector;
import app.picker.ui.MultiAppSelectorActivity_GeneratedInjector;
import app.contacts.picker.ContactsPickerEntryPoint;
import locationsearch.LocationSearchEntryPoint;
import app.widgets.base.BaseConfigInjector;
import app.widgets.base.BasePremiumConfigInjector;
import app.photos.ActivityEntryPoint;
import clock.config.ui.BaseClockConfigActivityInjector;
import clock.config.ui.IxreNorRoundConfigInjector;
import app.widgets.compass.CompassBasePremiumComponent;
import folder.ui.AppsFolderLaunchEntryPoint;
import app.premium.PremiumActivityInjector;
import app.ui.sunrise.SunriseConfigInjector;
import weatherrefresh.WeatherConfigComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A new activity that needs injection must have its injector or entry-point interface added here,
 * because callers cast the component to that interface and the cast fails without it.
 */
@ActivityScoped
public abstract class ActivityComponentBase implements MainActivityEntryPoint, 
    PremiumActivityInjector, AppSelectorActivity_GeneratedInjector, 
    MultiAppSelectorActivity_GeneratedInjector, ContactsPickerEntryPoint, 
    LocationSearchEntryPoint, BaseConfigInjector, BasePremiumConfigInjector, 
    IxreNorRoundConfigInjector, BaseClockConfigActivityInjector, 
    CompassBasePremiumComponent, AppsFolderLaunchEntryPoint, ActivityEntryPoint, 
    SunriseConfigInjector, WeatherConfigComponent, ActivityComponent, 
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, 
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, 
    GeneratedComponent {
}
