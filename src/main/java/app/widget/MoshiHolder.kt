/*
 * Holds a shared Moshi instance. BitmapAdapter is added before the reflective Kotlin factory, so
 * Moshi consults it first.
 */
package app.widget

import com.talvarex.dev.somethingwidgets.core.media.BitmapAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

val moshi: Moshi = Moshi.Builder()
  .add(BitmapAdapter)
  .add(KotlinJsonAdapterFactory())
  .build()
