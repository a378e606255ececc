/*
 * Extends Bindable with the concrete Android View that an implementer exposes.
 */
package app.ui.binding

import android.view.View

interface ViewBindable<T : View> : Bindable {
    val view: T
}
