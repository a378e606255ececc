/*
 * Implements Hilt's ViewComponent and GeneratedComponent interfaces with an empty body, adding no
 * members of its own.
 */
package app.ui.main;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentHolder implements ViewComponent, GeneratedComponent {
}
