/*
 * Bundles three one-argument actions into one function object chosen by kind: kind 0 writes a name
 * into Compose state, kind 1 upserts the payload list, and any other kind inserts the payload
 * Weather, the last two through adapters on the SQLite connection passed as the argument.
 */
package folder.ui

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import photowidget.storage.WidgetUpserter
import weather.db.WeatherDao_Impl

class ActionLambda(
  val kind: Int,
  val target: Any?,
  val payload: Any?,
) : Function1<Any?, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) {
    when(this.kind) {
      0 -> run {
        val nameState: MutableState<String> = this.target as MutableState<String>
        val appActivated: MutableState<Boolean> = this.payload as MutableState<Boolean>
        val name: String = p1 as String
        nameState.value = name
        // A name of length 0 sets the flag true, and a name of length 3 sets it false.
        appActivated.value = name.length == 0
      }
      1 -> run {
        val upserter: WidgetUpserter = this.target as WidgetUpserter
        upserter.upsertAdapter.upsert(p1 as SQLiteConnection, this.payload as List<Nothing>)
      }
      else -> run {
        val dao: WeatherDao_Impl = this.target as WeatherDao_Impl
        dao.insertAdapter.insert(p1 as SQLiteConnection, this.payload as Weather)
      }
    }
  }
}
