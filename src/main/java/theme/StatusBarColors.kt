package theme

import androidx.compose.ui.graphics.Color

// Status bar colours of the app's screens in dark and light mode (applyStatusBarStyle): the
// surface colours of res/values/colors.xml.
val DarkStatusBar = Color(0xFF1C1C1C)
val LightStatusBar = Color(0xFFF2F2F2)
