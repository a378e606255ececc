/*
 * Wraps AboutScreenContent in PreviewSurface so it can be shown as a Compose preview, passing the
 * premium and data-collection flags and every click callback through unchanged.
 */
package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import preview.PreviewSurface
// The passed modifier is not used; the content is always laid out with a plain Modifier.
@Composable
@Preview
fun AboutScreen(
    modifier: Modifier?,
    isPremium: Boolean,
    showDataCollection: Boolean,
    onSendFeedback: () -> Unit,
    onRateApp: () -> Unit,
    onAbout: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onDataCollectionChange: (Boolean) -> Unit,
) {
    PreviewSurface {
        // Arguments are passed by name, so their order here differs from the parameter list with
        // no effect.
        AboutScreenContent(
            modifier = Modifier,
            onRateApp = onRateApp,
            onAbout = onAbout,
            isPremium = isPremium,
            onPrivacyPolicy = onPrivacyPolicy,
            onSendFeedback = onSendFeedback,
            showDataCollection = showDataCollection,
            onDataCollectionChange = onDataCollectionChange,
        )
    }
}
