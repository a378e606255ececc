/*
 * Supplies a view configuration's scaled minimum fling velocity, boxed as an Integer, through the
 * Supplier get method.
 */
package app.widgets.base;

import app.util.FlingVelocityProvider;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class ViewFlingVelocityProvider implements FlingVelocityProvider, Supplier {
    public final Object $this_flingVelocityProvider;

    public ViewFlingVelocityProvider(Object obj) {
        this.$this_flingVelocityProvider = obj;
    }

    @Override
    public Object get() {
        // The target must be a ViewConfiguration or the cast throws; the velocity is read fresh on
        // each call rather than cached.
        return Integer.valueOf(((ViewConfiguration) this.$this_flingVelocityProvider).getScaledMinimumFlingVelocity());
    }
}
