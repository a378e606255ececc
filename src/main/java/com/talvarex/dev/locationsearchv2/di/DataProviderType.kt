/*
 * Lists the backends that DataProvider.fromType can build, one subclass per value.
 */
package com.talvarex.dev.locationsearchv2.di

enum class DataProviderType {
    PositionStack,
    LocationIq
}
