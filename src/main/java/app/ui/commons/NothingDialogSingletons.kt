/*
 * Exposes the dialog content lambdas through one object, so callers reuse the same instances.
 */
package app.ui.commons

/** Lambdas dla dialogu Nothing — singletony */
object NothingDialogSingletons {
    val nothingDialogContentLambda = nothingDialogBodyLambda
    val nothingDialogSecondLambda = NothingDialogSecondLambda()
    val nothingRetroDialogLambda = nothingRetroDialogContentLambda
}
