/*
 * Groups eleven weather widget types behind three independent suspend operations: collecting every
 * placed instance's Glance id, asking whether any instance is placed, and refreshing each type.
 * The object holds no state, so the methods can be called in any order. A widget type is covered
 * by an operation only if it is listed in that method, so a new type must be added to
 * getWidgetIds, isAnyWidgetPlaced and updateAllWidgets.
 */
package weatherrefresh

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.weather.big.blocks.GarvaRexWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.big.current.WeatherBigCurrentWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.big.current_diagonal.WeatherDiagonalCurrentWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.WeatherDailyWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.big.today.WeatherBigTodayWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.big.words.WeatherCurrentWordsWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.small.circle_temperature.GaldaRixTemperatureWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.small.condition.WeatherSmallConditionWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.small.icon.WeatherSmallIconWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.small.quicklook.WeatherQuickLookWidget
import com.talvarex.dev.somethingwidgets.widgets.weather.small.temperature.WeatherSmallTemperatureWidget
import app.widget.getGlanceIds

/**
 * Works on all known weather widgets (big + small) at once.
 */
object WidgetRefresher {

    /**
     * Gets one flat list of the ids of all placed weather widget instances across
     * every weather widget type.
     */
    suspend fun getWidgetIds(context: Context) =
            context.getGlanceIds(GarvaRexWidget::class.java) +
            context.getGlanceIds(WeatherSmallIconWidget::class.java) +
            context.getGlanceIds(WeatherSmallConditionWidget::class.java) +
            context.getGlanceIds(WeatherSmallTemperatureWidget::class.java) +
            context.getGlanceIds(WeatherBigTodayWidget::class.java) +
            context.getGlanceIds(WeatherBigCurrentWidget::class.java) +
            context.getGlanceIds(WeatherDailyWidget::class.java) +
            context.getGlanceIds(WeatherCurrentWordsWidget::class.java) +
            context.getGlanceIds(WeatherDiagonalCurrentWidget::class.java) +
            context.getGlanceIds(GaldaRixTemperatureWidget::class.java) +
            context.getGlanceIds(WeatherQuickLookWidget::class.java)

    /**
     * Returns true if ANY weather widget is placed on the home screen, asking each
     * widget type's companion in turn. This short-circuits on the first hit.
     */
    suspend fun isAnyWidgetPlaced(context: Context): Boolean {
        // The checks run one after another in this order, and the first one that reports true ends
        // the method, so later companions are not asked at all. Each type exposes its check under
        // a different name (hasWidgets, isAnyWidgetEnabled, hasPlacedWidgets, hasInstances), so a
        // new entry must use whatever its own companion provides.
        if (GarvaRexWidget.hasWidgets(context)) return true
        if (WeatherSmallIconWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherSmallConditionWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherSmallTemperatureWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherBigTodayWidget.hasWidgets(context)) return true
        if (WeatherBigCurrentWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherDailyWidget.hasPlacedWidgets(context)) return true
        if (WeatherCurrentWordsWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherDiagonalCurrentWidget.hasPlacedWidgets(context)) return true
        if (GaldaRixTemperatureWidget.isAnyWidgetEnabled(context)) return true
        if (WeatherQuickLookWidget.hasInstances(context)) return true
        // Reached only after all eleven checks have returned false.
        return false
    }

    /**
     * Updates every weather widget type in turn so they all receive fresh data.
     */
    suspend fun updateAllWidgets(context: Context) {
        // Each suspend call finishes before the next one starts. If one of them throws, the
        // exception leaves this method and the types listed after it are not updated in that run.
        GarvaRexWidget.updateAll(context)
        // The refresh entry point is named differently per companion (update, updateAll,
        // updateAllWidgets), so each line must call the name its own companion defines.
        WeatherSmallIconWidget.update(context)
        WeatherSmallConditionWidget.updateAll(context)
        WeatherSmallTemperatureWidget.updateAllWidgets(context)

        WeatherBigTodayWidget.updateAll(context)
        WeatherBigCurrentWidget.updateAll(context)
        WeatherDailyWidget.updateAll(context)
        WeatherCurrentWordsWidget.updateAllWidgets(context)
        WeatherDiagonalCurrentWidget.updateAll(context)

        // Like the calls above it, this one waits for the previous update to complete before it
        // starts.
        GaldaRixTemperatureWidget.update(context)
        WeatherQuickLookWidget.updateAll(context)
    }
}
