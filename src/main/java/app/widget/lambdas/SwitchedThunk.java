/*
 * No-argument thunk whose meaning depends on kind, with payload cast to the type that kind
 * expects: a Context, a Runnable, a list of callbacks or a Holder. A payload of the wrong type
 * throws ClassCastException when the thunk is invoked.
 */
package app.widget.lambdas;

import app.holders.Holder;
import app.holders.HolderResolver;
import app.util.callbacks.Callback;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart.WideFadedArtMediaWidget;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SwitchedThunk implements Function0 {

    public final int kind;
    public final java.lang.Object payload;

    public SwitchedThunk(java.lang.Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final java.lang.Object invoke() {
        Object p = payload;
        switch (kind) {
            case 0: {
                return WideFadedArtMediaWidget.openNotificationListenerSettings((Context) p);
            }
            case 1: {
                return RoomDatabase.d((Runnable) p);
            }
            case 2: {
                // Runs the first callback of the list.
                List<Callback> callbacks = (List<Callback>) p;
                // An empty list throws IndexOutOfBoundsException; later entries are not run.
                return callbacks.get(0).run();
            }
            default: {
                Holder h = (Holder) p;
                // The holder is passed together with its own key.
                return HolderResolver.resolve(h, h.key);
            }
        }
    }
}
