/*
 * Draws a fixed-size, widget-style calendar preview. A header row shows weekday initials and a
 * footer string, a hairline divider follows, and below it a month grid of day numbers sits beside
 * a scrollable column of sample events. The class is itself a composable function value, so a
 * caller emits the whole layout just by invoking it. Every input comes in through the constructor
 * and is only read. The header and body both split their width 4:3, so the initials stay in line
 * with the grid columns and the footer sits above the event list.
 */
package calendar.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget.capitalize
import app.ui.main.FontResources
import app.widget.WidgetDimens
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.math.min
import app.widget.contrastColor

internal class CalendarDaysEventsPreview(
    private val width: Float,
    private val height: Float,
    private val rowHeight: Float,
    private val labels: List<String>,
    private val cellWidth: Float,
    private val selectedLabel: String,
    private val footer: String,
    private val weeks: List<List<LocalDate?>>,
    private val today: LocalDateTime
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Background is applied before padding, so the rounded 20dp surface fills the whole width
        // by height box and only the content is inset.
        Column(
            modifier = Modifier
                .size(width.dp, height.dp)
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp))
                .padding(WidgetDimens.paddingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(rowHeight.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Takes 4 of the 7 weight units in the header, the same share the day grid takes
                // below, so each initial lands over its date column.
                Row(
                    Modifier
                        .weight(4f)
                        .height(rowHeight.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    labels.forEach { label ->
                        Box(Modifier.weight(1f, fill = false).size(min(cellWidth, rowHeight).dp), contentAlignment = Alignment.TopCenter) {
                            Text(
                                text = label.take(1).capitalize(),
                                color = if (label == selectedLabel) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurface,
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // Takes the remaining 3 weight units after a 12dp gap. The footer is pushed to the
                // end edge, above the event column.
                Row(
                    Modifier
                        .padding(start = 12.dp)
                        .weight(3f)
                        .height(rowHeight.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = footer,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                        textAlign = TextAlign.End
                    )
                }

            }
            // The 8dp vertical padding spaces the divider evenly from the header and the grid.
            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                thickness = Dp.Hairline,
                color = MaterialTheme.colorScheme.primary,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .weight(4f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each inner list becomes one row that is rowHeight tall, so the grid's height
                    // grows with weeks.size.
                    weeks.forEach { week ->
                        Row(
                            modifier = Modifier
                                .height(rowHeight.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Null entries still produce a cell, which keeps later days in their
                            // weekday column when a month starts or ends mid-week.
                            week.forEach { date ->
                                val dayModifier = Modifier
                                    .weight(1f, fill = false)
                                    .size(min(cellWidth, rowHeight).dp)
                                    .aspectRatio(1f)
                                // A null date is never highlighted. Otherwise the match is made
                                // only on dayOfMonth of the date against today.
                                val isToday =
                                    date != null && date.dayOfMonth == today.dayOfMonth
                                Box(
                                    modifier = if (isToday) {
                                        // The filled circle is added only for the matching cell
                                        // and is drawn behind the day number.
                                        dayModifier.background(
                                            MaterialTheme.colorScheme.primary,
                                            shape = CircleShape
                                        )
                                    } else {
                                        dayModifier
                                    },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = date?.dayOfMonth?.toString() ?: "",
                                        color = if (isToday) {
                                            // Text on the filled circle uses
                                            // primary.contrastColor() so it stands apart from the
                                            // primary fill. Other days use onBackground.
                                            MaterialTheme.colorScheme.primary.contrastColor()
                                        } else {
                                            MaterialTheme.colorScheme.onBackground
                                        },
                                        fontSize = 11.sp,
                                        fontFamily = FontFamily(Font(FontResources.nothing_regular)),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
                // This column matches the header footer's 3-weight share and 12dp gap. It scrolls
                // on its own, so a long event list does not stretch the grid rows.
                // rememberScrollState keeps the offset across recompositions.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(3f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each entry of sampleEvents is drawn by EventView with a 2.5dp gap after it,
                    // including after the last one.
                    sampleEvents.forEach { ev ->
                        EventView(ev)
                        Spacer(modifier = Modifier.height(2.5.dp))
                    }
                }
            }

        }
    }

}
