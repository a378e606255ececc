/*
 * Glance widget that shows a WhatsApp social tile and wires its tap to SendWhatsAppMessageAction
 * with the contact's phone number. The companion finds every placed instance, loads its stored
 * configuration or a default, resets its state and then redraws it. The receiver calls update when
 * size options change.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.small.text.whatsapp

import android.content.Context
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

class SocialSmallTextWhatsappWidget : BaseSocialSmallWidget() {

    override val socialNetwork: SocialIcon = SocialIcon.Whatsapp


    /**
     * A null contact or null number becomes "", which SendWhatsAppMessageAction treats as blank
     * and ignores.
     */
    override fun socialAction(contactInfo: ContactInfo?): Action =
        actionRunCallback<SendWhatsAppMessageAction>(
            actionParametersOf(
                SendWhatsAppMessageAction.phoneNumberKey to (contactInfo?.phoneNumber ?: "")
            )
        )


    companion object {

        // True when at least one instance of this widget is placed.
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return context.getGlanceIds(SocialSmallTextWhatsappWidget::class.java).isNotEmpty()
        }

        suspend fun update(context: Context) {
            val appContext = context.applicationContext
            // The companion is not injected, so the configuration store comes from the Hilt entry
            // point on the application context.
            val configStore = EntryPointAccessors.fromApplication(appContext, AppEntryPoint::class.java).widgetConfigurationStore()
            for (glanceId in context.getGlanceIds(SocialSmallTextWhatsappWidget::class.java)) {
                // A null id skips only this widget; later widgets are still updated.
                val widgetId = glanceId.toId(context, SocialSmallTextWhatsappWidget::class.java) ?: continue
                // first() takes the store's current value; when nothing is stored, a default for
                // this id is used, so every instance still gets a state.
                val config = configStore[widgetId].first() ?: WidgetConfiguration.createDefault(widgetId)
                // State is reset before redrawing, so the render reads the new configuration.
                resetWidgetState(context, glanceId, config)
                SocialSmallTextWhatsappWidget().update(context, glanceId)
            }
        }
    }
}
