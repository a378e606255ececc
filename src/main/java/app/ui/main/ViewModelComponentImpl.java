package app.ui.main;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import usecases.WidgetCopier;
import usecases.WidgetSaver;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one SwitchingProvider per view model and one factory for widget-bound instances. All of
 * them are built from the app-wide singletonComponent and this component's SavedStateHandle.
 */
@SuppressWarnings("unchecked")
public final class ViewModelComponentImpl extends ViewModelComponentBase {

  public final AppComponent singletonComponent;

  public final SavedStateHandle savedStateHandle;

  public final SwitchingProvider<A0.E> contextViewModelProvider;

  public final SwitchingProvider<K.f> kViewModelProvider;

  public final SwitchingProvider<r1.h> savedStateViewModelProvider;

  public final SwitchingProvider<C0.U> dataViewModelProvider;

  public final SwitchingProvider<u1.l> idViewModelProvider;

  public final SwitchingProvider<E0.h> contextualViewModelProvider;

  public final SwitchingProvider<I0.N0> notificationViewModelProvider;

  public final SwitchingProvider<L1.A0> assistedViewModelProvider;

  public final v3.d<com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModelFactory> widgetFactoryProvider;

  /**
   * Each index passed to SwitchingProvider must match its case in SwitchingProvider.get(). A wrong
   * index builds another type behind an unchecked cast. An index outside 0 to 8 throws
   * AssertionError.
   */
  public ViewModelComponentImpl(AppComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandleParam;
    this.contextViewModelProvider = new SwitchingProvider<A0.E>(singletonComponent, this, 0);
    this.kViewModelProvider = new SwitchingProvider<K.f>(singletonComponent, this, 1);
    this.savedStateViewModelProvider = new SwitchingProvider<r1.h>(singletonComponent, this, 2);
    this.dataViewModelProvider = new SwitchingProvider<C0.U>(singletonComponent, this, 3);
    this.idViewModelProvider = new SwitchingProvider<u1.l>(singletonComponent, this, 4);
    this.contextualViewModelProvider = new SwitchingProvider<E0.h>(singletonComponent, this, 5);
    this.notificationViewModelProvider = new SwitchingProvider<I0.N0>(singletonComponent, this, 6);
    this.assistedViewModelProvider = new SwitchingProvider<L1.A0>(singletonComponent, this, 7);
    // Unlike the other eight, this provider goes through v3.e.a before it is stored.
    this.widgetFactoryProvider = v3.e.a(new SwitchingProvider<com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModelFactory>(singletonComponent, this, 8));
  }

  /**
   * Returns a map with one entry: the factory from case 8, which needs a widget id when it creates
   * each instance.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Keys sit in even slots and each value sits in the next odd slot, so one pair needs 2 slots.
    Object[] keysAndValues = new Object[2];
    keysAndValues[0] = "com.talvarex.dev.somethingwidgets.widgets.base.a";
    keysAndValues[1] = widgetFactoryProvider.get();
    L3.a_2.g("com.talvarex.dev.somethingwidgets.widgets.base.a", keysAndValues[1]);
    R2.n map = R2.n.a(1, keysAndValues, null);
    return new v3.b_2<>(map);
  }

  /**
   * The 8 passed here is the number of builder.b calls below. Keep it equal to that count when a
   * view model is added or removed.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    L3.a_2.h(8, "expectedSize");
    R2.g.a_2 builder = new R2.g.a_2<>(8);
    builder.b("A0.E", contextViewModelProvider);
    builder.b("K.f", kViewModelProvider);
    builder.b("r1.h", savedStateViewModelProvider);
    builder.b("C0.U", dataViewModelProvider);
    builder.b("u1.l", idViewModelProvider);
    builder.b("E0.h", contextualViewModelProvider);
    builder.b("I0.N0", notificationViewModelProvider);
    builder.b("L1.A0", assistedViewModelProvider);
    R2.n map = builder.a();
    return new v3.b_2<>(map);
  }

  /**
   * One class serves all nine bindings, and providerIndex selects which case get() runs. Cases 0
   * to 7 construct a new instance on every call.
   */
  public static final class SwitchingProvider<T> implements v3.d<T> {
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
      switch (providerIndex) {
        case 0: // A0.E
        return (T) new A0.E(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule))
        ;

        case 1: // K.f
        return (T) new K.f()
        ;

        case 2: // r1.h
        return (T) new r1.h(singletonComponent.contactsRepository.get())
        ;

        case 3: // C0.U
        return (T) new C0.U(singletonComponent.dataStore.get())
        ;

        case 4: // u1.l
        return (T) new u1.l()
        ;

        case 5: // E0.h
        return (T) new E0.h(singletonComponent.locationRepository.get())
        ;

        case 6: // I0.N0
        return (T) new I0.N0(singletonComponent.notificationManager.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule))
        ;

        case 7: { // L1.A0
        // touches the view model class's static state before construction
        Object companion = L1.A0.Companion;
        // The helper and repository are fetched again for WidgetCopier through
        // viewModelComponent.singletonComponent. That is the same object as singletonComponent,
        // because the constructor passes one instance to both.
        return (T) new L1.A0(viewModelComponent.savedStateHandle, singletonComponent.photoWidgetRepository.get(), singletonComponent.createPhotoWidgetHelper(), new WidgetCopier(viewModelComponent.singletonComponent.createPhotoWidgetHelper(), viewModelComponent.singletonComponent.photoWidgetRepository.get()), new WidgetSaver(singletonComponent.photoWidgetRepository.get(), singletonComponent.photoWidgetManager.get()))
        ;
        }

        case 8: // com.talvarex.dev.somethingwidgets.widgets.base.a
        // This case returns a factory, not a view model. Each create(widgetId) call builds a new
        // instance bound to that id.
        return (T) new com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModelFactory() {
      @Override public final com.talvarex.dev.somethingwidgets.widgets.base.a create(int widgetId) {
        return new com.talvarex.dev.somethingwidgets.widgets.base.a(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule), singletonComponent.widgetConfigRepository.get(), widgetId, singletonComponent.settingsRepository.get());
      }
    };

        default: throw new AssertionError(providerIndex);
      }
    }
  }
}
