/*
 * Zero-argument action with two behaviors chosen by kind. With kind 0, owner is a
 * SingleAppTextConfigActivity and the action launches that activity's result launcher with Unit.
 * With any other kind, owner is a kotlin Pair and the action returns a one-entry map built from
 * it.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function0;

import androidx.activity.result.ActivityResultLauncher;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlin.Unit;

public final class ActivityLaunchAction implements Function0 {
    public final int kind;
    public final Object owner;

    public ActivityLaunchAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The launcher is read from the activity each time the action runs; an owner of
                // another type throws ClassCastException here.
                ActivityResultLauncher<Unit> launcher = ((SingleAppTextConfigActivity) owner).launcher;
                Unit unit = Unit.INSTANCE;
                launcher.launch(unit);
                return unit;
            }
            default:
                return kotlin.collections.MapsKt.mapOf((kotlin.Pair) owner);
        }
    }
}
