/*
 * Keeps one shared instance per content lambda, created on first access to the object, with
 * variant 0 wherever a variant exists.
 */
package app.contacts.picker

public object ComposableSingletons {
    public val lambdaB: IconAndDateLambda = IconAndDateLambda(0)

    public val lambdaC: ScopedTextLambda = ScopedTextLambda(0)

    public val lambdaD: OkButtonLambda = OkButtonLambda(0)

    public val lambdaE: CancelButtonLambda = CancelButtonLambda()

    public val lambdaG: MessageLambda = MessageLambda(0)
}
