/*
 * Casts its two arguments to a JSONObject and a String key, then returns AndroidParserKt.d's
 * result for them.
 */
package library.parser;

import kotlin.jvm.functions.Function2;

import com.mikepenz.aboutlibraries.util.AndroidParserKt;

import org.json.JSONObject;

public final class ParseLibraryFieldLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object json, Object key) {
        return AndroidParserKt.d((JSONObject) json, (String) key);
    }
}
