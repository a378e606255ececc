package app.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import theme.PreviewSurface

// The passed modifier is not used; the content is always laid out with a plain Modifier.
@Composable
@Preview
fun AboutScreen(
    modifier: Modifier,
    showRate: Boolean,
    showDonate: Boolean,
    onRateApp: () -> Unit,
    onAbout: () -> Unit,
    onContact: () -> Unit,
    onPrivacy: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    PreviewSurface {
        // The flags and callbacks go through unchanged by name, so their order here need not match
        // the parameter list above.
        AboutContent(
            modifier = Modifier,
            onRateApp = onRateApp,
            onAbout = onAbout,
            showRate = showRate,
            onPrivacy = onPrivacy,
            onContact = onContact,
            showDonate = showDonate,
            onLinkClick = onLinkClick,
        )
    }
}
