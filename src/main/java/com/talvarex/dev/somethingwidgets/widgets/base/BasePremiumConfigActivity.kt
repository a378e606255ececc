/*
 * Gates widget configuration behind a premium purchase. While the billing session loads, a
 * placeholder is shown. Once it is idle or done, non-premium users see an info page that opens
 * PremiumActivity, and premium users get the inherited configuration screen.
 */
package com.talvarex.dev.somethingwidgets.widgets.base

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.glance.DarkModeStyle
import app.glance.ThemeMode2 as ThemeMode
import app.widgets.base.PremiumWidgetInfoPage
import app.billing.SessionState
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import preview.PreviewSurface
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BasePremiumConfigActivity : Hilt_BasePremiumConfigActivity() {

  /**
   * Any session state other than Loading, Idle or Done renders nothing.
   */
  @Composable
  override fun BaseConfigContent(
    widgetConfig: WidgetConfiguration,
    saveWidgetTheme: (ThemeMode?) -> Unit,
    saveDarkModeStyle: (DarkModeStyle) -> Unit,
    savePrimaryColor: (Int, Boolean) -> Unit,
    isPreviewEnabled: Boolean,
    addWidget: () -> Unit,
    additionalContent: @Composable () -> Unit,
    showUseMaterialYouColor: Boolean,
    isAppRateDialogVisible: Boolean,
    isAppRateDialogSharePageVisible: Boolean,
    onIgnoreAppRateDialog: () -> Unit,
    onRateApp: (Int, String?) -> Unit,
  ) {
    // Premium status is collected before the branch, so the subscription stays active in every
    // session state.
    val isPremiumUser by billingViewModel.isPremium.collectAsState()
    when (billingViewModel.sessionState.collectAsState().value) {
      SessionState.Loading -> PreviewSurface { SettingsLoadingPlaceholder() }
      SessionState.Idle, SessionState.Done -> {
        // For premium users, the inherited content always receives true for
        // showUseMaterialYouColor, whatever the caller passed.
        if (!isPremiumUser)
          // Keyed on the activity, the remembered lambda keeps the same instance across
          // recompositions.
          PremiumWidgetInfoPage(remember(this) {
            { startActivity(Intent(this, PremiumActivity::class.java)) }
          })
        else
          super.BaseConfigContent(
            widgetConfig,
            saveWidgetTheme,
            saveDarkModeStyle,
            savePrimaryColor,
            isPreviewEnabled,
            addWidget,
            additionalContent,
            true,
            isAppRateDialogVisible,
            isAppRateDialogSharePageVisible,
            onIgnoreAppRateDialog,
            onRateApp
          )
      }
      else -> {}
    }
  }
}
