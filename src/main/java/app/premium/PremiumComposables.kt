package app.premium

import androidx.compose.runtime.internal.composableLambdaInstance
import folder.ui.TextButtonContent

internal object PremiumComposables {

    /**
     * Each key is a fixed int distinct from the other; tracked = false.
     */
    val winterSaleBannerLambda = composableLambdaInstance(
        block = PremiumOfferContent,
        key = -1105460300,
        tracked = false
    )

    val limitedTimeOfferLambda = composableLambdaInstance(
        block = TextButtonContent(1),
        key = -681862422,
        tracked = false
    )
}
