/*
 * Supplies view models to HiltViewModelFactory for one view-model scope, built from the app
 * component and that scope's SavedStateHandle. The constructor makes one SwitchingProvider per
 * type, each holding a fixed index from 0 to 8. Calling get on a provider dispatches on that index
 * and builds the object from app-component dependencies. Two maps expose the providers: a
 * class-keyed map of plain view-model providers, and an assisted map holding a factory for
 * BaseViewModel, which needs a widget id at creation. No view model is built until a provider is
 * asked.
 */
package app.ui.main;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import usecases.WidgetCopier;
import usecases.WidgetSaver;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ViewModelComponentImpl extends ViewModelComponentBase {

  /**
   * Source of the repositories, helpers and application context that the providers pass to
   * constructors.
   */
  public final AppComponent singletonComponent;

  /**
   * Only the PhotoWidgetConfigureViewModel branch, index 7, reads this handle, so that view model
   * sees the saved state of its own scope.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field pairs a view-model type with an index. The index must match the branch of
   * SwitchingProvider.get that builds that type, or the unchecked cast there hands callers the
   * wrong class.
   */
  public final SwitchingProvider<app.picker.ui.AppSelectorViewModel> contextViewModelProvider;

  public final SwitchingProvider<billing.MainViewModel> kViewModelProvider;

  public final SwitchingProvider<contactsconfig.ContactsConfigViewModel> savedStateViewModelProvider;

  public final SwitchingProvider<app.contacts.picker.ContactsViewModel> dataViewModelProvider;

  public final SwitchingProvider<app.controls.ui.ControlCenterViewModel> idViewModelProvider;

  public final SwitchingProvider<locationsearch.LocationViewModel> contextualViewModelProvider;

  public final SwitchingProvider<app.widgets.base.PermissionViewModel> notificationViewModelProvider;

  public final SwitchingProvider<app.photos.PhotoWidgetConfigureViewModel> assistedViewModelProvider;

  public final dagger.internal.Provider<com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel.BaseViewModelFactory> widgetFactoryProvider;

  public ViewModelComponentImpl(AppComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandleParam;
    this.contextViewModelProvider = new SwitchingProvider<app.picker.ui.AppSelectorViewModel>(singletonComponent, this, 0);
    this.kViewModelProvider = new SwitchingProvider<billing.MainViewModel>(singletonComponent, this, 1);
    this.savedStateViewModelProvider = new SwitchingProvider<contactsconfig.ContactsConfigViewModel>(singletonComponent, this, 2);
    this.dataViewModelProvider = new SwitchingProvider<app.contacts.picker.ContactsViewModel>(singletonComponent, this, 3);
    this.idViewModelProvider = new SwitchingProvider<app.controls.ui.ControlCenterViewModel>(singletonComponent, this, 4);
    this.contextualViewModelProvider = new SwitchingProvider<locationsearch.LocationViewModel>(singletonComponent, this, 5);
    this.notificationViewModelProvider = new SwitchingProvider<app.widgets.base.PermissionViewModel>(singletonComponent, this, 6);
    this.assistedViewModelProvider = new SwitchingProvider<app.photos.PhotoWidgetConfigureViewModel>(singletonComponent, this, 7);
    // Unlike the other eight, this provider goes through SingleCheck before it is stored.
    this.widgetFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel.BaseViewModelFactory>(singletonComponent, this, 8));
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Keys are fully qualified class names, not Class objects; LazyClassKeyMap.of wraps the
    // name-keyed map so callers can still look entries up by Class.
    Object[] keysAndValues = new Object[2];
    keysAndValues[0] = "com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel";
    // The factory is fetched on every call, but its provider is single-checked, so each map
    // returned holds the same factory instance.
    keysAndValues[1] = widgetFactoryProvider.get();
    com.google.common.collect.ImmutableMap map = com.google.common.collect.ImmutableMap.of(keysAndValues[0], keysAndValues[1]);
    return dagger.internal.LazyClassKeyMap.of(map);
  }

  /**
   * The 8 passed here is the number of builder.put calls below. Keep it equal to that count when a
   * view model is added or removed.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The map values are the providers themselves, so building the map creates no view model. Each
    // get on one of these eight providers builds a fresh instance, because none of them caches.
    com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(8);
    builder.put("app.picker.ui.AppSelectorViewModel", contextViewModelProvider);
    builder.put("billing.MainViewModel", kViewModelProvider);
    builder.put("contactsconfig.ContactsConfigViewModel", savedStateViewModelProvider);
    builder.put("app.contacts.picker.ContactsViewModel", dataViewModelProvider);
    builder.put("app.controls.ui.ControlCenterViewModel", idViewModelProvider);
    builder.put("locationsearch.LocationViewModel", contextualViewModelProvider);
    builder.put("app.widgets.base.PermissionViewModel", notificationViewModelProvider);
    builder.put("app.photos.PhotoWidgetConfigureViewModel", assistedViewModelProvider);
    com.google.common.collect.ImmutableMap map = builder.build();
    return dagger.internal.LazyClassKeyMap.of(map);
  }

  /**
   * Lets one class act as all nine providers by switching on providerIndex. It keeps both
   * components so that view-model-scoped values such as the SavedStateHandle are reachable
   * alongside app-wide ones.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final AppComponent singletonComponent;

    public final ViewModelComponentImpl viewModelComponent;

    public final int providerIndex;

    public SwitchingProvider(AppComponent singletonComponent, ViewModelComponentImpl viewModelComponent,
        int providerIndex) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.providerIndex = providerIndex;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each branch resolves its dependencies at call time. For example, index 5 asks the location
      // repository provider for its current value and passes it to a new LocationViewModel.
      switch (providerIndex) {
        case 0: // AppSelectorViewModel
        return (T) new app.picker.ui.AppSelectorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getAppModule()))
        ;

        case 1: // MainViewModel
        return (T) new billing.MainViewModel()
        ;

        case 2: // ContactsConfigViewModel
        return (T) new contactsconfig.ContactsConfigViewModel(singletonComponent.getContactsRepositoryProvider().get())
        ;

        case 3: // ContactsViewModel
        return (T) new app.contacts.picker.ContactsViewModel(singletonComponent.getDataStoreProvider().get())
        ;

        case 4: // ControlCenterViewModel
        return (T) new app.controls.ui.ControlCenterViewModel()
        ;

        case 5: // LocationViewModel
        return (T) new locationsearch.LocationViewModel(singletonComponent.getLocationRepositoryProvider().get())
        ;

        case 6: // PermissionViewModel
        return (T) new app.widgets.base.PermissionViewModel(singletonComponent.getNotificationManagerProvider().get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getAppModule()))
        ;

        case 7: { // PhotoWidgetConfigureViewModel
        // Builds the copier and the saver inline, each from its own app-component calls, and
        // passes them together with the scope's saved-state handle.
        return (T) new app.photos.PhotoWidgetConfigureViewModel(viewModelComponent.savedStateHandle, singletonComponent.getPhotoWidgetRepositoryProvider().get(), singletonComponent.createPhotoWidgetHelper(), new WidgetCopier(viewModelComponent.singletonComponent.createPhotoWidgetHelper(), viewModelComponent.singletonComponent.getPhotoWidgetRepositoryProvider().get()), new WidgetSaver(singletonComponent.getPhotoWidgetRepositoryProvider().get(), singletonComponent.getPhotoWidgetManagerProvider().get()))
        ;
        }

        case 8: // BaseViewModel
        // Returns a factory rather than a view model, because BaseViewModel needs a widget id
        // known only at creation. Each create call builds a new instance and reads the context and
        // repositories at that moment, so create(42) yields a BaseViewModel for widget 42.
        return (T) new com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel.BaseViewModelFactory() {
      @Override public final com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel create(int widgetId) {
        return new com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getAppModule()), singletonComponent.getWidgetConfigRepositoryProvider().get(), widgetId, singletonComponent.getSettingsRepositoryProvider().get());
      }
    };

        // An index outside 0 to 8 fails at once with an AssertionError that carries the bad index.
        default: throw new AssertionError(providerIndex);
      }
    }
  }
}
