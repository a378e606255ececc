/*
 * Keeps a flow that is assigned later and returns it from a().
 */
package request

import A.d
import A.j
import m5.M_2
import m5.N_2

class ResultFlowHolder : d {
    /**
     * Volatile so a flow set on one thread is seen by others; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var flow: N_2

    override fun a(): M_2<j> = flow
}
