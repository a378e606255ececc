/*
 * Returns one untyped callback whose three arguments change meaning with mode, so callers must
 * pass the matching types or the casts throw ClassCastException.
 */
package app.home.grid

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder

// Mode 0 stores the measured height in dp; any other mode configures the navigation options.
fun GridSizeOrNavigate(mode: Int, first: Any, second: Any): (Any) -> Any = { p1 ->
    when (mode) {
        0 -> {
            val coordinates = p1 as LayoutCoordinates
            val density = first as Density
            // The pixel height becomes dp through the given density, then is wrapped again in Dp
            // with the same value.
            val topHeight = with(density) { coordinates.size.height.toDp() }
            val heightInDp = Dp(topHeight.value)

            val height = second as MutableState<Dp>
            height.value = heightInDp
            // Unit gives this branch a value, so both branches satisfy the Any return type.
            Unit
        }
        else -> {
            val navOptions = p1 as NavOptionsBuilder
            val destination = first as NavDestination
            val navController = second as NavController
            // The value of this call becomes the callback's result.
            NavController.c(destination, navController, navOptions)
        }
    }
}
