package app.interceptors

import H5.E_2
import H5.v_2
import M5.g
import java.io.IOException

/**
 * Interceptor that passes the chain's request on unchanged.
 */
class ProceedInterceptor : v_2 {

    @Throws(IOException::class)
    override fun a(chain: g): E_2 {
        // Forwards the chain's e to b as is; an IOException from b propagates.
        return chain.b(chain.e)
    }

}
