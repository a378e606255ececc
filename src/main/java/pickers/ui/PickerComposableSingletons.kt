/*
 * Holds seventeen shared ComposableLambda instances, each wrapping a prebuilt content object, so
 * composables on the picker screens can reuse one lambda instead of allocating a new one on every
 * composition.
 */
package pickers.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.contacts.picker.ContactsPickerLambda
import app.contacts.picker.ComposeContentLambda
import app.contacts.picker.MessageLambda
import app.contacts.picker.OkButtonLambda

/**
 * Being a Kotlin object, all its fields are initialised together the first time any one of them is
 * read, and they then live for the rest of the process.
 */
object PickerComposableSingletons {
    /**
     * The integer is the composition key, distinct across all seventeen fields, and false is the
     * runtime's tracked flag, set the same way for every field.
     */
    val lambda1: ComposableLambda = composableLambdaInstance(1793054498, false, ContactsPickerLambda(1))
    val lambda2: ComposableLambda = composableLambdaInstance(113554763, false, CyclingScheduleLabel(0))
    val lambda3: ComposableLambda = composableLambdaInstance(-1004625750, false, CyclingDisabledLabel(0))
    val lambda4: ComposableLambda = composableLambdaInstance(1516020967, false, InfoTextRow())
    val lambda5: ComposableLambda = composableLambdaInstance(-414582991, false, ConfirmButtonText())
    val lambda6: ComposableLambda = composableLambdaInstance(-1777503815, false, SettingsComposableLambda(0))
    val lambda7: ComposableLambda = composableLambdaInstance(773233488, false, OkButtonLambda(1))
    val lambda8: ComposableLambda = composableLambdaInstance(-1289448149, false, IntervalLabelLambda(0))
    val lambda9: ComposableLambda = composableLambdaInstance(-1646763372, false, ComposeContentLambda(2))
    val lambda10: ComposableLambda = composableLambdaInstance(905980083, false, MessageLambda(2))
    val lambda11: ComposableLambda = composableLambdaInstance(-836243758, false, DaysLabelLambda(0))
    val lambda12: ComposableLambda = composableLambdaInstance(216237918, false, ApplyTextLabel())
    val lambda13: ComposableLambda = composableLambdaInstance(968017445, false, AddNewScheduleLabel())
    val lambda14: ComposableLambda = composableLambdaInstance(1807753218, false, ApplyTextLabelCenter())
    val lambda15: ComposableLambda = composableLambdaInstance(-1042481844, false, ApplyTextLabelAlt())
    val lambda16: ComposableLambda = composableLambdaInstance(-1405589013, false, CancelLabel())
    val lambda17: ComposableLambda = composableLambdaInstance(-260627500, false, OkButtonLabel())
}
