/*
 * Checks that premium follows what the stubbed billing client reports. The stub is installed
 * before each test and set back to unpaid after it, so a purchase marked in one test does not
 * carry into the next.
 */
package app.billing

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumGateTest {

    @Before
    fun store() = StubBillingClient.install()

    @After
    fun unpaid() = StubBillingClient.setUnpaid()

    @Test
    fun premiumStaysLockedUntilTheStoreReportsAPurchase() = runBlocking {
        val viewModel = PremiumViewModel(RuntimeEnvironment.getApplication())

        viewModel.restorePurchases()
        assertFalse(viewModel.isPremium.value)
        assertEquals(SessionState.Idle, viewModel.sessionState.value)

        // Marking the premium product as paid and restoring again is what turns isPremium true and
        // moves the session to Done. The first restore shows that with no purchase the flag stays
        // false and the session stays Idle.
        StubBillingClient.setPaid(HeaderLambdaFactory.premiumProduct.productId)
        viewModel.restorePurchases()
        assertTrue(viewModel.isPremium.value)
        assertEquals(SessionState.Done, viewModel.sessionState.value)
    }
}
