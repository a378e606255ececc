/*
 * Describes a finished successful request: its image, the request, the data source, cache keys and
 * two flags, with a() returning the request and b() the image.
 */
package request

import A.f
import A.j

data class SuccessResult(
    val image: p.j,
    val request: f,
    val dataSource: t.f,
    val memoryCacheKey: z.b_2.b_3?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : j {
    override fun a(): f = request

    override fun b(): p.j = image
}
