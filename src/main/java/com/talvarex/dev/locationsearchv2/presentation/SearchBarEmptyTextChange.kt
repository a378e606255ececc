/*
 * A text-change callback that discards whatever string it receives.
 */
package com.talvarex.dev.locationsearchv2.presentation

private val SearchBarEmptyTextChange = fun(it: String) { }
