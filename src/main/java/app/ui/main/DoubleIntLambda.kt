/*
 * For kind 0, returns the Int argument doubled; otherwise casts it to ConfigMode and returns Unit.
 */
package app.ui.main

import config.ConfigMode

class DoubleIntLambda(
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg0: Any?): Any {
        if (kind != 0) {
            arg0 as ConfigMode
            return Unit
        }
        return (arg0 as Int) * 2
    }
}
