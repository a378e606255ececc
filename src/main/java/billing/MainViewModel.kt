package billing

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.KBillingService
import app.billing2.KotBilling
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's premium state (`showDialog`: the user owns premium), asked of the store each
 * time the screen starts.
 */
class MainViewModel : ViewModel(), DefaultLifecycleObserver {

    val showDialog = MutableStateFlow(false)

    override fun onStart(owner: LifecycleOwner) {
        KotBilling.init((owner as Context).applicationContext)
        viewModelScope.launch(Dispatchers.IO) { showDialog.value = KBillingService.hasPremium() }
    }
}
