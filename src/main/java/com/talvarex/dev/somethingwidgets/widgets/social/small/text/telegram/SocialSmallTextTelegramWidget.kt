/*
 * Telegram version of the small social widget. It sets the Telegram icon and builds a tap action
 * that passes the contact's phone number to SendTelegramMessageAction. The companion can report
 * whether any instance is placed. It can also re-render every instance: for each one it loads the
 * stored configuration, or a default for that id, resets the widget state to it, and then updates
 * the instance.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.telegram

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialSmallWidget
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.first
import app.social.SocialIcon
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.resetWidgetState

@StabilityInferred(parameters = 0)
class SocialSmallTextTelegramWidget : BaseSocialSmallWidget() {
    override val socialNetwork = SocialIcon.Telegram

    override fun socialAction(contactInfo: ContactInfo?): Action {
        // A missing contact or phone number becomes "", which the action treats as blank and
        // ignores.
        return actionRunCallback<SendTelegramMessageAction>(
            actionParametersOf(
                SendTelegramMessageAction.phoneNumberKey to (contactInfo?.phoneNumber
                    ?: "")
            )
        )
    }

    companion object {

        /**
         * Returns true when at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context) =
            context.getGlanceIds(SocialSmallTextTelegramWidget::class.java).isNotEmpty()

        suspend fun updateWidgets(context: Context) {
            // The companion has no injection of its own, so the store is read through the Hilt
            // entry point from the application context.
            val appEntryPoint =
                EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val widgetConfigurationStore = appEntryPoint.widgetConfigurationStore()

            context.getGlanceIds(
                SocialSmallTextTelegramWidget::class.java
            ).forEach { id ->
                val configId =
                    id.toId(context, SocialSmallTextTelegramWidget::class.java)
                        ?: return@forEach
                // first() takes the currently stored value; null means nothing is saved yet, so a
                // default is built for that id.
                val configuration =
                    widgetConfigurationStore.get(configId).first()
                        ?: WidgetConfiguration.createDefault(configId)

                // The state is reset before update so the next render reads this configuration.
                resetWidgetState(context, id, configuration)

                SocialSmallTextTelegramWidget().update(context, id)
            }
        }
    }
}
