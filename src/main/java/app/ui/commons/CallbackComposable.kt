package app.ui.commons

import androidx.compose.runtime.Composable

/** The action button at the end of a settings row: the same pencil button as EditButton. */
@Composable
fun CallbackComposable(onClick: () -> Unit) = EditButton(onClick)
