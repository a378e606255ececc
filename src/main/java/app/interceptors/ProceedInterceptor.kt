package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor that passes the chain's request on unchanged.
 */
class ProceedInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Forwards the chain's e to b as is; an IOException from b propagates.
        return chain.proceed(chain.request())
    }

}
