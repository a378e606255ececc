package app.photos

/**
 * Text callback that does nothing.
 */
class NoOpStringConsumer : (String) -> Unit {
    /**
     * Discards every query, so text changes passed here have no effect.
     */
    override fun invoke(query: String) {}
}
