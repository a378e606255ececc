/*
 * Remote config values, with defaults used when a fetch fails.
 */
package R

import com.talvarex.dev.locationsearchv2.di.DataProviderType

data class RemoteConfigData(
    val isWinterSaleActive: Boolean = false,
    val locationSearchProvider: DataProviderType = DataProviderType.PositionStack
)
