/*
 * Implements HeaderLambdaFactory.Logger by passing each message on with a fixed priority argument.
 */
package app.logging

import okhttp3.internal.platform.c_2

class LogcatLogger : HeaderLambdaFactory.Logger {
    override fun log(message: String) {
        c_2.a.j(4, message, null)
    }
}
