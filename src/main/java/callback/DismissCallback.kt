package callback

/** What a dialog's button runs when it is dismissed (see app.ui.dialog.DismissClickListener). */
fun interface DismissCallback {
    fun onDismiss()
}
