/*
 * No-argument function returning the result of Library.a(), called afresh on every invocation.
 */
package library.info;

import com.mikepenz.aboutlibraries.entity.Library;

public final class LibraryProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Library.a();
    }
}
