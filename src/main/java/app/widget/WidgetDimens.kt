package app.widget

import androidx.compose.ui.unit.dp

/**
 * Общие размеры для виджетов.
 */
object WidgetDimens {
    /**
     * Steps grow 6, 8, 12, 16 dp from small to extra large.
     */
    val paddingSmall  = 6.dp
    val paddingMedium = 8.dp
    val paddingLarge  = 12.dp
    val paddingXLarge = 16.dp

    /** Inner padding of the media widgets' content. */
    val contentPadding = 8.dp
}
