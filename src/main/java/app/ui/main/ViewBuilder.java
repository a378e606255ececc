/*
 * Builds view components. view must be given a non-null View, then build checks it was set and
 * returns a new ViewComponentHolder.
 */
package app.ui.main;

import android.view.View;

import java.util.Objects;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewBuilder implements ViewComponentBuilder {
    public View view;

    @Override
    public final ViewComponentBuilder view(View view) {
        Objects.requireNonNull(view);
        this.view = view;
        return this;
    }

    @Override
    public final ViewComponent build() {
        // Throws if view was never called, which makes view come before build.
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentHolder();
    }
}
