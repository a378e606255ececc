package androidx.compose.ui.graphics;

/**
 * Builds a platform BlendModeColorFilter that applies color n with the given blend mode.
 */
public final class o_2 {
    public static android.graphics.BlendModeColorFilter a(int n, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(n, blendMode);
    }
}
