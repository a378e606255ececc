/*
 * Immutable screen state whose defaults describe a loading screen with no apps.
 */
package app.picker.ui

data class AppSelectorUiState(
    val filteredApps: List<AppInfo> = emptyList(),
    val searchQuery: kotlin.String = "",
    val isLoading: kotlin.Boolean = true,
    val selectedAppsCount: kotlin.Int = 0
)
