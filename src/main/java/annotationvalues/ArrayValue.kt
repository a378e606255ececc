package annotationvalues

import types.KotlinType

/**
 * Список констант, тип которого задан заранее и не зависит от модуля.
 */
class ArrayValue(
    value: List<AnnotationValue<*>>,
    val type: KotlinType,
) : ListValue<List<AnnotationValue<*>>>({ _ -> type }, value)
