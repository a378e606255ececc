/*
 * Creates a new RenderNode on each call, labelled for the Android edge-effect overscroll drawing;
 * the name is only used for debugging.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class EdgeEffectRenderNodeFactory {
    public static RenderNode createEdgeEffectRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
