package model

/**
 * A group of items, such as the shapes a photo can be cut to.
 */
interface ItemGroup {
    fun items(): List<*>
}
