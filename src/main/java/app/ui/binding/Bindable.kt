/*
 * Offers an optional hook, a no-op by default, that receives a coil3 Image.
 */
package app.ui.binding

import coil3.Image

interface Bindable {
    fun bind(image: Image) {}
}
