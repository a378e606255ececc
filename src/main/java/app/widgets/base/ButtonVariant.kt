package app.widgets.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where a row sits in a group of settings rows, as its corner radii: the group's outer corners
 * are round, the corners between rows nearly square.
 */
enum class ButtonVariant(val topStart: Dp, val topEnd: Dp, val bottomStart: Dp, val bottomEnd: Dp) {
    First(20.dp, 20.dp, 4.dp, 4.dp),
    Middle(4.dp, 4.dp, 4.dp, 4.dp),
    Last(4.dp, 4.dp, 20.dp, 20.dp),
    Single(20.dp, 20.dp, 20.dp, 20.dp)
}
