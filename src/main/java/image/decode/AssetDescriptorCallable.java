/*
 * Callable that hands back the asset descriptor given at construction, the same instance on every
 * call, without opening or closing it.
 */
package image.decode;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.Callable;

public final class AssetDescriptorCallable implements Callable {
    public final AssetFileDescriptor $it;

    public AssetDescriptorCallable(AssetFileDescriptor descriptor) {
        this.$it = descriptor;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.$it;
    }
}
