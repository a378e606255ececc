/*
 * Detaches a request manager's observer by unregistering it and then clearing the field, so a
 * repeat call does nothing.
 */
package request

class DisposeContinuation(val target: ViewTargetRequestManager) {
    fun dispose() {
        target.observer?.unregister()
        target.observer = null
    }
}
