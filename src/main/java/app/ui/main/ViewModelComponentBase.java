/*
 * Declares the abstract view-model-scoped component, exposing the entry point from which
 * HiltViewModelFactory reads the view-model provider maps.
 */
package app.ui.main;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

@ViewModelScoped
public abstract class ViewModelComponentBase implements ViewModelComponent, 
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
