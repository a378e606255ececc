package app.contacts.source

interface StateSource {
    /**
     * The result is untyped and may be null, so callers must cast it.
     */
    suspend fun execute(): Any?
    fun isAvailable(): Boolean
}
