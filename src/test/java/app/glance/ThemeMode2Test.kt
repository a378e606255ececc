/*
 * Checks how theme colours follow Robolectric's night qualifier, and checks the hex colour
 * helpers. The shared config sets different light and dark primary colours and the amoled dark
 * style, so each assertion shows which side was chosen.
 */
package app.glance

import android.app.Application
import androidx.compose.ui.graphics.Color
import app.widget.contrastColor
import app.widget.parseHexColor
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeMode2Test {
    private val context get() = RuntimeEnvironment.getApplication()
    private val config = WidgetConfiguration.createDefault(1)
        .copy(lightPrimaryColor = "#FF00FF00", darkPrimaryColor = "#FFD71921", darkModeStyle = "amoled")

    @Test
    fun autoFollowsTheSystemNightMode() {
        // setQualifiers changes the configuration that context reads, so Auto and
        // resolvePrimaryColor are asked again under each mode. In light mode the text is black and
        // the light primary comes back.
        RuntimeEnvironment.setQualifiers("notnight")
        assertEquals(Color.Black, ThemeMode2.Auto.textColor(context))
        assertEquals("#FF00FF00", config.resolvePrimaryColor(context))

        RuntimeEnvironment.setQualifiers("night")
        assertEquals(Color.White, ThemeMode2.Auto.textColor(context))
        assertEquals("#FFD71921", config.resolvePrimaryColor(context))
        // The dark-mode style picks the dark background; light mode ignores it.
        assertEquals(Color.Black, ThemeMode2.Auto.backgroundColor(context, config.resolveDarkModeStyle()))
        assertEquals(Color(0xFFF2F2F2), ThemeMode2.Light.backgroundColor(context, config.resolveDarkModeStyle()))
    }

    @Test
    fun storedHexColoursParseAndTextContrastsWithThem() {
        // An eight-digit hex keeps its alpha byte. The saturated red gets white text, and the pale
        // six-digit grey gets black.
        val red = "#FFD71921".parseHexColor()
        assertEquals(Color(0xFFD71921), red)
        assertEquals(Color.White, red.contrastColor())
        assertEquals(Color.Black, "#F2F2F2".parseHexColor().contrastColor())
    }
}
