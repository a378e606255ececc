/*
 * Builds the component for views inside fragments, and requires a View before it will build.
 */
package app.ui.main;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public final class ViewComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
  public View view;

  @Override
  public final ViewWithFragmentComponentBuilder view(View view) {
    // A null view throws NullPointerException here rather than at build time.
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public final ViewWithFragmentComponent build() {
    // Throws if view was never set, so view must be called before build.
    dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewWithFragmentComponentImpl();
  }
}
