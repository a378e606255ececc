/*
 * No-argument function returning whatever Libs.b() returns, evaluated anew on each call.
 */
package library;

import com.mikepenz.aboutlibraries.Libs;

public final class LibsFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Libs.b();
    }
}
