package app.social

import androidx.compose.ui.graphics.Color
import com.talvarex.dev.somethingwidgets.R

/**
 * The messengers the social widgets open, with their icon and brand colour.
 */
enum class SocialIcon(val iconRes: Int, val tint: Color) {
    Telegram(R.drawable.ic_telegram, Color(0xFF27A7E7)),
    Whatsapp(R.drawable.ic_whatsapp, Color(0xFF25D366)),
}
