/*
 * Casts its single argument to a JSONObject and returns what AndroidParserKt.e gives for it, as a
 * Function1.
 */
package library.parser;

import kotlin.jvm.functions.Function1;

import com.mikepenz.aboutlibraries.util.AndroidParserKt;

import org.json.JSONObject;

public final class ParseLibraryEntryLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object json) {
        return AndroidParserKt.e((JSONObject) json);
    }
}
