/*
 * Builds the shared picker pieces: a titled column wrapper, two card-style entries that show a
 * title and a current value, and a box with a density-scaled rounded polygon drawn behind its
 * content. CornerRadiusPicker and ShapePicker both go through DefaultPicker, which stacks a
 * centred heading above whatever picker content is passed in. ShapeDefault and PickerDefault share
 * the same card styling and differ only in what they place inside it.
 */
package pickers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.RoundedPolygon
import app.ui.main.StringResIds

@Composable
fun CornerRadiusPicker(
    cornerRadius: Float,
    onApplyClick: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    DefaultPicker(title = stringResource(StringResIds.widget_defaults_corner_radius), modifier = modifier) {
        CornerRadiusPickerColumn(cornerRadius, onApplyClick)
    }
}

@Composable
fun ShapePicker(modifier: Modifier = Modifier, title: String, onClick: (String) -> Unit) {
    // The title argument is not the heading here: it is handed to ShapePickerRow, while the
    // heading comes from a fixed string resource.
    DefaultPicker(title = stringResource(StringResIds.widget_defaults_shape), modifier = modifier) {
        ShapePickerRow(title, onClick)
    }
}

@Composable
fun DefaultPicker(title: String, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // No horizontal padding, 16 dp above and below, and 8 dp between the heading and each child
    // the content lambda emits.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Filling the width lets TextAlign.Center centre the heading across the whole column.
        Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        content()
    }
}

@Composable
fun ShapeDefault(title: String, currentValue: String, onClick: () -> Unit, modifier: Modifier) {
    // Rounded 10 dp corners and the theme's surface colour replace the card defaults, and the
    // whole card is clickable through onClick.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        ShapeCardContent(title, currentValue)
    }
}


@Composable
fun PickerDefault(title: String, currentValue: String, onClick: () -> Unit, modifier: Modifier) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.surface)
    ){
        // A new PickerDefaultCard is built from the title and value each time this lambda runs,
        // and Content is called on it.
        PickerDefaultCard(title, currentValue).run { Content() }
    }
}

@Composable
fun ColoredShape(
    polygon: RoundedPolygon,
    color: Long,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // 56 dp is converted to pixels with the current density, for example 168 px at density 3.0, so
    // the shape keeps the same physical size across screens.
    val size = with(LocalDensity.current) { 56.dp.toPx() }
    // Keyed on polygon, size and color, so the drawer is rebuilt only when one of them changes,
    // such as a density change that alters size.
    val drawer = remember(polygon, size, color) { RoundedPolygonDrawer(polygon, size, color) }
    // The drawer is passed as the drawWithContent block, so it decides when the child content is
    // drawn relative to the shape.
    Box(modifier = modifier.drawWithContent(drawer), contentAlignment = Alignment.Center) {
        content()
    }
}
