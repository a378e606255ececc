/*
 * Draws a pill-shaped row of icon buttons, one per item, and marks the chosen one with an animated
 * highlight. Each icon box hands progressList and its index to SetPositionLambda on layout. The
 * entry for the selected index is animated with a 500 ms tween, and that animated State is passed
 * to CircleDrawLambda, which draws behind the row. Clicking an icon updates the local selected
 * index at once and then reports the item string through onSelected.
 */
package app.ui.commons

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TriStateSwitch(
    modifier: Modifier,
    height: Dp,
    items: ArrayList<String>,
    @DrawableRes icons: ArrayList<Int>,
    iconSize: Dp? = null,
    selected: String,
    onSelected: (String) -> Unit,
) {
    // Both checks throw IllegalStateException, so every item needs an icon and at least two items
    // must be given.
    check(items.size == icons.size)
    check(items.size >= 2)
    val progressList = remember { mutableStateListOf(0F, 0F, 0F) }
    // Keyed on selected, so a new value from the caller replaces any index set by a click; an
    // unknown string gives indexOf -1, which is coerced to the first item.
    val selectedIndex = remember(selected) { mutableIntStateOf(items.indexOf(selected).coerceAtLeast(0)) }
    val progressTargetState = remember { mutableFloatStateOf(0F) }
    // Animates towards the stored position of the selected item, or 0 when the index is out of range
    val progressState: State<Float> = animateFloatAsState(
        targetValue = progressList.getOrElse(selectedIndex.intValue) { 0F },
        animationSpec = tween(durationMillis = 500),
    )

    // Runs whenever the items list changes, resizing progressList to one zero entry per item so
    // each index has a slot for its icon.
    LaunchedEffect(key1 = items) {
        if (items.isEmpty()) {
            return@LaunchedEffect
        }
        progressList.clear()
        progressList.addAll(List(items.size) { 0F })
    }

    LaunchedEffect(key1 = selectedIndex.intValue, key2 = progressList) {
        progressTargetState.floatValue = (progressList[selectedIndex.intValue])
    }

    // The default icon size is 87.5% of the height, and the padding below centres it: a 40dp
    // height gives a 35dp icon and 2.5dp of padding on each side.
    val currentIconSize = iconSize ?: height * 0.875F
    Box(
        modifier = modifier
            .wrapContentWidth(align = Alignment.End)
            .height(height = height)
            .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(height))
            .padding((height - currentIconSize) / 2)
            .drawWithContent(CircleDrawLambda(MaterialTheme.colorScheme.primary, currentIconSize, progressState)),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icons.forEachIndexed { index, icon ->
                val itemModifier = if (index == 0 || index == items.lastIndex) {
                    Modifier
                } else {
                    Modifier.padding(horizontal = 12.dp)
                }
                Box(
                    modifier = itemModifier
                        .size(size = currentIconSize)
                        .onGloballyPositioned(SetPositionLambda(progressList, index))
                        .clickable {
                            // Set locally before the callback so the highlight and tint start
                            // moving even if the caller keeps passing the same selected value.
                            selectedIndex.intValue = index
                            onSelected(items[index])
                        }
                        .padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    val iconTint = animateColorAsState(
                        targetValue = if (selectedIndex.intValue == index) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        },
                        animationSpec = tween(durationMillis = 500),
                    )
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        tint = iconTint.value,
                        modifier = Modifier
                            .padding((height - currentIconSize) / 2)
                            .size(currentIconSize),
                    )
                }
            }
        }
    }
}
