/*
 * Extension properties that treat a KotlinType as a pair of bounds: a flexible type yields its
 * lower and upper bounds, and a simple type is returned for both.
 */
package app.billing

import types.FlexibleType
import types.KotlinType
import types.SimpleType

const val INDEX_LEFT: Int = 0

const val INDEX_RIGHT: Int = 0

val KotlinType.isSplit: Boolean
    get() = unwrap() is FlexibleType

val KotlinType.left: SimpleType
    get() = when (val type = unwrap()) {
        is SimpleType -> type
        is FlexibleType -> type.lowerBound
    }

val KotlinType.right: SimpleType
    get() = when (val type = unwrap()) {
        is SimpleType -> type
        is FlexibleType -> type.upperBound
    }
