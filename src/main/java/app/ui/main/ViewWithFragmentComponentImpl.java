/*
 * Holds no bindings; it only satisfies the view-with-fragment component and marker interfaces.
 */
package app.ui.main;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
}
