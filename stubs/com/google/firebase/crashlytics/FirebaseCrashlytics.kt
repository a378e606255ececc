/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real library
 * cannot run under the Robolectric host (with its components registered, the test JVM exits), so
 * the app gets this replacement: it keeps the data-collection switch's value and sends nothing.
 * Only the members the app calls.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = true

    val isCrashlyticsCollectionEnabled: Boolean
        get() = collectionEnabled

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
