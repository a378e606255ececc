package pickers.ui

// Always yields null, whatever the argument.
object NoOpLambda : (Any?) -> Any? {
    /**
     * Accepts any argument type, so it fits any single-argument mapper slot.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
