package app.photos;

import android.net.Uri;

import app.photos.model.ConfigOptions;
import app.photos.model.PhotoFolder;

import M3.a_2;
import M3.p_2;

import x3.C_2;

import java.util.Set;

/**
 * Save action that passes the folder and URIs from the shared state to onSave.
 */
public final class InvokeWithUris implements a_2 {
    public final p_2 onSave;
    public final ConfigOptions state;

    public InvokeWithUris(p_2 onSave, ConfigOptions state) {
        this.onSave = onSave;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both values are read when invoked, not when constructed, so the latest state is saved.
        PhotoFolder folder = this.state.folder;
        Set<Uri> uris = this.state.uris;
        this.onSave.invoke(folder, uris);
        return C_2.a;
    }
}
