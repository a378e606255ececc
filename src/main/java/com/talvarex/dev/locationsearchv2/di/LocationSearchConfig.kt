/*
 * Holds the process-wide backend choice, which is mutable and defaults to LocationIq.
 */
package com.talvarex.dev.locationsearchv2.di

object LocationSearchConfig {
    var dataProviderType: DataProviderType = DataProviderType.LocationIq
}
