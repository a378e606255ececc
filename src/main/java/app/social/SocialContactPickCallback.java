/*
 * Handles an activity result expected to be a ContactInfo. A non-null contact is saved by
 * launching a SaveContactInfoAction coroutine that is given the contact and the activity.
 */
package app.social;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo;
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.social.base.SaveContactInfoAction;

import kotlinx.coroutines.BuildersKt;

public final class SocialContactPickCallback implements ActivityResultCallback {
    public final BaseSocialConfigActivity activity;

    public SocialContactPickCallback(BaseSocialConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ContactInfo contactInfo = (ContactInfo) result;
        // A null result is dropped without launching anything.
        if (contactInfo == null) {
            return;
        }
        BaseSocialConfigActivity baseSocialConfigActivity = this.activity;
        // Saves the picked contact in the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseSocialConfigActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveContactInfoAction(contactInfo, baseSocialConfigActivity, null));
    }
}
