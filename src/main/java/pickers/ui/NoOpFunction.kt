package pickers.ui

// Always yields null, whatever the argument.
object NoOpFunction : (Any?) -> Any? {
    /**
     * Same contract as NoOpLambda; any single-argument mapper slot can take it.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
