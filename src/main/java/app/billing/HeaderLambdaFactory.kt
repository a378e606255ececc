package app.billing

import app.billing2.Product
import app.billing2.ProductType

/**
 * The products the app sells: premium is a one-time, non-consumable in-app product.
 */
object HeaderLambdaFactory {
    val premiumProduct = Product("premium", ProductType.InApp)
}
