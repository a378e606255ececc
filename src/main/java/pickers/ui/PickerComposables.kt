/*
 * Holds composable lambdas as fields of a singleton, so each is created once and callers pass the
 * same instance on every composition instead of a fresh lambda.
 */
package pickers.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

internal object PickerComposables {
    val sliderLambda:
            @Composable
            (SliderState) -> Unit = { SliderPickerLambda(it) }
    val applyTextLambda:
            @Composable
            RowScope.() -> Unit = { ApplyTextLambda() }

    val boxLambda: @Composable
    BoxScope.() -> Unit = { EmptyBoxLambda() }

}
