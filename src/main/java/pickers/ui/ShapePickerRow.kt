/*
 * Draws a horizontally scrolling row of shape buttons, one per entry of ShapeBuilder.shapes, each
 * with a polygon fitted by ShapeUtils. The button whose shape name equals selected is marked, and
 * a tap passes that shape's name to onSelect.
 */
package pickers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.base.ShapeUtils

/*******@viewmodel*************************************************************
 * Horizontal picker of shapes.
 *
 * @param selected Currently selected shape.
 * @param onSelect Called with the shape the user picks.
 */
class ShapePickerRow(
    val selected: String,
    val onSelect: (String) -> Unit
) {
    /*******@viewelement*******************************************************************************
     * Horizontal shape row for selection.
     */
    @Composable
    fun ColumnScope.Content() {
        // With no keys, the shape-to-polygon pairs are built once per entry into composition.
        // Later changes to ShapeBuilder.shapes are not picked up until this leaves and re-enters
        // composition.
        val list = remember {
            // associateWith keys the map by shape, so duplicate shapes collapse into one entry;
            // toList turns it into pairs for items.
            ShapeBuilder.shapes
                .associateWith { ShapeUtils.fitPolygon(ShapeBuilder.toPolygon(it), null, 1.0f, 1.0f, 1) }
                .toList()
        }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Selection compares names as strings, so two shapes with the same name would both
            // show as selected.
            items(list) { (shape, poly) ->
                ButtonWithPolygonShape(
                    polygon = poly,
                    contentDescription = shape.name,
                    onClick = { onSelect(shape.name) },
                    selected = (shape.name==selected)
                )
            }
        }
    }
}
