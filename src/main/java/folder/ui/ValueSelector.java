package folder.ui;

import app.picker.ui.SortableAppInfo;

// Key by the app's package name.
public final class ValueSelector implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Apps that share a package name get the same key.
        return ((SortableAppInfo) obj).appInfo.packageName;
    }
}
