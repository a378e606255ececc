/*
 * Lays out the dialog body as a column: a blue title bar with a close box, a row pairing the
 * caller's icon with the message, a slot for extra caller content, and a centred action button.
 * Every value is fixed at construction and only read by Content, so the class keeps no state
 * between recompositions. Closing and acting reach the caller only through the two callbacks, and
 * the class never hides itself.
 */
package app.ui.commons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R

internal class RetroDialogContent(
    private val containerColor: Color,
    private val title: String,
    private val message: String,
    private val buttonText: String,
    private val onDismissRequest:() -> Unit,
    private val onActionClick:() -> Unit,
    private val icon:@Composable () -> Unit,
    private val content:@Composable ColumnScope.() -> Unit,
) {
    @Composable
    fun Content(){
        // The rectangular clip keeps every child inside square corners, and fillMaxWidth takes
        // whatever width the Dialog window allows.
        Box(
            modifier = Modifier
                .clip(RectangleShape)
                .fillMaxWidth()
                .background(containerColor),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the bottom gets padding, 10dp below the button, so the header and rows reach
            // the container's sides.
            Column(modifier = Modifier.padding(bottom = 10.dp)) {
                // -- Header
                Row(
                    modifier = Modifier
                        .padding(1.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF125FA6))
                        .padding(vertical = 10.dp)
                        .padding(start = 8.dp, end = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight with fill set to false lets a long title shrink and wrap to keep room
                    // for the close box, without stretching a short one across the bar.
                    Text(
                        text = title,
                        color = Color.White,
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(end = 8.dp),
                        fontFamily = FontFamily.Monospace,
                        fontSize = 14.sp
                    )

                    // The whole small box is the tap target for dismissal, and it reuses the
                    // container colour so it reads as a raised button on the blue bar.
                    Box(
                        modifier = Modifier
                            .clickable(onClick = onDismissRequest)
                            .background(containerColor, RectangleShape)
                            .shadow(1.dp, RectangleShape, false)
                            .padding(2.dp),
                        contentAlignment = Alignment.TopStart

                    ) {
                        // contentDescription gives screen readers a label for the drawable close
                        // icon.
                        Icon(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(id = R.drawable.ic_close_pixels),
                            contentDescription = "Close"
                        )
                    }

                }

                // -- Message Row
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The caller's icon sits left of the message with 16dp between them, both
                    // aligned to the top, so a long message wraps beside the icon.
                    icon.invoke()
                    // After this row the caller's content runs with the Column as its receiver, so
                    // it can use ColumnScope modifiers such as align, and the default empty lambda
                    // adds nothing.
                    Text(
                        text = message,
                        fontFamily = FontFamily.Monospace,
                        fontSize = 13.sp
                    )

                }


                // -- Content
                content.invoke(this)

                // -- Button

                Surface(
                    onClick = onActionClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    shape = RectangleShape,
                    color = containerColor,
                    tonalElevation = 1.dp,
                    border = BorderStroke(Dp.Hairline, Color.Black)
                ) {
                    // The Surface around this text is the only control that runs onActionClick,
                    // and it does not dismiss on its own, so the caller closes the dialog when
                    // needed.
                    Text(
                        text = buttonText,
                        fontFamily = FontFamily.Monospace,
                        fontSize = 12.sp
                    )
                }
            }

        }
    }
}
