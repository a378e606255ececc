package app.photos

import app.photos.model.NavigationItem

/**
 * Item callback that does nothing.
 */
class NoOpItemConsumer : (NavigationItem) -> Unit {
    /**
     * Ignores the item, so selections passed here have no effect.
     */
    override fun invoke(item: NavigationItem) {}
}
