package app.photos

// Maps a list index to the transform's result for the item at that index.
class ListItemMapper(
	val items: List<Any?>,
	val kind: Int,
	val transform: (Any?) -> Any?,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = when (kind) {
		// Kind 0 requires a NavItemMapper transform. An index out of range throws.
		0 -> (transform as NavItemMapper).invoke(items[index])
		else -> transform.invoke(items[index])
	}
}
