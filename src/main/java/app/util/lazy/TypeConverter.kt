/*
 * Finds a serializer-like factory for the type described by a PickerLambdaFactory, checking caches
 * first and building one only when no cached entry is returned. Nullable and non-nullable types
 * use separate caches. Built results are wrapped with asNullable when the type is nullable.
 */
package app.util.lazy

import lookup.parametrizedSerializer
import lookup.serializerForClass
import lookup.serializersForArguments
import modules.ContactItemFactory
import nullability.asNullable
import platform.canWrap
import platform.reified
import reflection.PickerLambdaFactory

fun convertType(
    factories: ContactItemFactory,
    converter: PickerLambdaFactory,
    toLiveData: Boolean
): SearchLambdaFactory<Any?>? {
    val reified = reified(converter)
    val isNullable = converter.isMarkedNullable()
    // Every type argument must be concrete; a star projection fails here with
    // IllegalArgumentException.
    val args = converter.arguments.map {
        requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had ${it.type}" }
    }

    return if (args.isEmpty()) {
        // The cache is skipped when a factory already matches this wrappable class, so that
        // factory wins on the fallback path.
        if (reified.canWrap() && factories
                .find(reified, emptyList()) != null) {
            null
        } else {
            if (isNullable) {
                TypeRegistry.nullableCache.get(reified)
            } else {
                TypeRegistry.nonNullCache.get(reified)
            }
        }
    } else {
        if (factories.hasWrappableEntries()) {
            null
        } else {
            (if (isNullable) {
                TypeRegistry.nullableParametrizedCache.get(reified, args)
            } else {
                TypeRegistry.parametrizedCache.get(reified, args)
            }).getOrNull()
        }
    }?.let {
        it
    } ?: run {

        (if (args.isEmpty()) {
            serializerForClass(reified)
                ?: factories.find(reified, emptyList())
                ?: if (reified.canWrap()) ClassTypeWrapper(reified) else null
        } else {
            // If this lookup yields null, the whole conversion returns null.
            val serializers = factories.serializersForArguments(args, toLiveData) ?: return null
            parametrizedSerializer(reified, serializers, androidx.room.i(args, 3))
                ?: factories.find(reified, serializers)
                ?: if (reified.canWrap()) ClassTypeWrapper(reified) else null
        })?.run {
            if (isNullable) asNullable() else this
        }
    }
}
