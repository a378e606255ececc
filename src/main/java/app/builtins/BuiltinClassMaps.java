/*
 * Builds three tables in one pass over every MappedBuiltin constant. Each constant's javaName and
 * kotlinName go through findClass on the provider. An EnumMap takes the constant to its kotlinName
 * type, and two HashMaps link the two types in each direction. All three are returned together in
 * a BuiltinMaps.
 */
package app.builtins;

import S4.K_2;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class BuiltinClassMaps implements Function0 {
    public final BuiltinsProvider this$0;

    public BuiltinClassMaps(BuiltinsProvider builtinsProvider) {
        this.this$0 = builtinsProvider;
    }

    @Override
    public final Object invoke() {
        EnumMap mappingBuiltInToKotlin = new EnumMap(MappedBuiltin.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (MappedBuiltin mappedBuiltIn : MappedBuiltin.values()) {
            String strAsString = mappedBuiltIn.javaName.d();
            // Null names fail with code 46 and null types with code 47, so no map ever gets a null
            // key or value.
            if (strAsString == null) {
                BuiltinsProvider.fail(46);
                throw null;
            }
            K_2 simpleType = this.this$0.findClass(strAsString).k();
            if (simpleType == null) {
                BuiltinsProvider.fail(47);
                throw null;
            }
            String strAsString2 = mappedBuiltIn.kotlinName.d();
            if (strAsString2 == null) {
                BuiltinsProvider.fail(46);
                throw null;
            }
            K_2 simpleType2 = this.this$0.findClass(strAsString2).k();
            if (simpleType2 == null) {
                BuiltinsProvider.fail(47);
                throw null;
            }
            mappingBuiltInToKotlin.put(mappedBuiltIn, simpleType2);
            // If two constants resolve to the same type, the later constant overwrites that entry
            // in the HashMaps, while the EnumMap still keeps one entry per constant.
            hashMap.put(simpleType, simpleType2);
            hashMap2.put(simpleType2, simpleType);
        }
        return new BuiltinsProvider.BuiltinMaps(mappingBuiltInToKotlin, hashMap, hashMap2);
    }
}
