package app.photos

/**
 * Function that returns null for every item.
 */
class NullItemFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        /**
         * Shared instance; the class holds no state, so one suffices.
         */
        val nullInstance = NullItemFunction()
    }
}
