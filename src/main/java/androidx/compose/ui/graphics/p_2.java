package androidx.compose.ui.graphics;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

/**
 * Wraps the platform AccessibilityNodeInfo.TouchDelegateInfo constructor around the given map;
 * that class exists only from API level 29.
 */
public final class p_2 {
    public static AccessibilityNodeInfo.TouchDelegateInfo a(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    // Intentionally does nothing.
    public static void b() {
    }
}
