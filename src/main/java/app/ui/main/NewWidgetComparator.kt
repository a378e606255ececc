package app.ui.main

import com.talvarex.dev.somethingwidgets.ui.Widget

/**
 * Orders the new widgets for the "new widgets" picker: the latest entry of the catalogue first.
 */
class NewWidgetComparator : Comparator<Widget> {
    override fun compare(a: Widget, b: Widget): Int = b.ordinal.compareTo(a.ordinal)
}
