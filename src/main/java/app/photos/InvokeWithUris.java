/*
 * Zero-argument callback that takes the folder and the URI set out of its ConfigOptions and hands
 * both to the two-argument onSave function, folder first.
 */
package app.photos;

import android.net.Uri;

import app.photos.model.ConfigOptions;
import app.photos.model.PhotoFolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.Set;

public final class InvokeWithUris implements Function0 {
    public final Function2 onSave;
    public final ConfigOptions state;

    public InvokeWithUris(Function2 onSave, ConfigOptions state) {
        this.onSave = onSave;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PhotoFolder folder = this.state.folder;
        Set<Uri> uris = this.state.uris;
        // The return value of onSave is dropped; invoke returns Unit in every case.
        this.onSave.invoke(folder, uris);
        return Unit.INSTANCE;
    }
}
