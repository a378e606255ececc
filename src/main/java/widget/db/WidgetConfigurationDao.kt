/*
 * Room data-access contract for WidgetConfiguration rows. It offers suspend calls to insert,
 * update, look up, list and delete by widget id, plus an observable single-row query.
 */
package widget.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetConfigurationDao {
    /**
     * With REPLACE, a row that conflicts on a key or unique constraint is replaced instead of the
     * insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: WidgetConfiguration)

    @Update
    suspend fun update(config: WidgetConfiguration)

    @Query("SELECT * FROM WidgetConfiguration WHERE widgetId = :widgetId LIMIT 1")
    suspend fun findByWidgetId(widgetId: Int): WidgetConfiguration?

    @Query("SELECT * FROM WidgetConfiguration")
    suspend fun getAll(): List<WidgetConfiguration>

    /**
     * The returned Flow emits again whenever the table changes, and it emits null while no row
     * matches.
     */
    @Query("SELECT * FROM WidgetConfiguration WHERE widgetId = :widgetId LIMIT 1")
    fun get(widgetId: Int): Flow<WidgetConfiguration?>

    @Query("DELETE FROM WidgetConfiguration WHERE widgetId = :widgetId")
    suspend fun deleteByWidgetId(widgetId: Int)
}
