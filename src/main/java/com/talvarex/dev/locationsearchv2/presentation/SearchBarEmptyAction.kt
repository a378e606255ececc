/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val SearchBarEmptyAction = fun() { }
