package app.json

import C5.d

/**
 * Builder callback that JsonHolder passes to u_2.a; it only sets builder.b.
 */
class JsonConfig : (d) -> Unit {
    override fun invoke(builder: d) {
        builder.b = true
    }

}
