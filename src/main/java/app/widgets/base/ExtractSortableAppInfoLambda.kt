package app.widgets.base

import app.picker.ui.AppInfoLoader
import app.picker.ui.SortableAppInfo
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class ExtractSortableAppInfoLambda(
    private val configuration: WidgetConfiguration,
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke(): List<SortableAppInfo> {
        var indexSpecified = false
        return configuration.appsFolderPackages
            .orEmpty()
            .split(",")
            .mapIndexed { index, app ->
                // Entries look like "package_position"; the position follows the last "_", as a
                // package name may contain "_". A missing or blank position falls back to the list
                // index, so "a_2,b" gives a=2, b=1.
                var number = app.substringAfterLast("_", "").takeIf { it.toIntOrNull() != null }
                val packageName = if (number != null) app.substringBeforeLast("_") else app
                if (number.isNullOrBlank()) {
                    number = "$index"
                    indexSpecified = true
                }
                // An unparsable position becomes 0. Packages whose app info fails to load become
                // null and are dropped below.
                Pair(
                    AppInfoLoader.loadAppInfo(viewModel.context, packageName),
                    number.toIntOrNull() ?: 0
                )
            }
            .filter { it.first != null }
            .map { (appInfo, index) -> SortableAppInfo(appInfo!!, index) }
            .sortedWith(ByPositionComparator())
            .also {
                // Positions were filled in from list order, so persist them
                if (indexSpecified) {
                    // Both lists follow the sorted order, so each app stays paired with its
                    // number.
                    val apps = it.joinToString(",") { c -> c.appInfo.packageName }
                    val numbers = it.map { c -> c.index }
                    viewModel.saveCounterSelection(apps, numbers)
                }
            }
    }

    class ByPositionComparator : Comparator<SortableAppInfo> {
        override fun compare(o1: SortableAppInfo, o2: SortableAppInfo): Int {
            // Sorts by index in ascending order. sortedWith is stable, so equal indexes keep their
            // input order.
            return compareValues(o1.index, o2.index)
        }

    }

}
