/*
 * Models four dataless screen states; sealing lets `when` checks be exhaustive.
 */
package com.talvarex.dev.locationsearchv2.presentation

sealed class ScreenState {

    data object Loading : ScreenState()

    data object Idle : ScreenState()

    data object Error : ScreenState()

    data object Success : ScreenState()

}
