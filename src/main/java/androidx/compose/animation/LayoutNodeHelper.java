/*
 * Hash and cast helpers, a read of a layout node's modifier-chain bitmask, and two PathBuilder
 * sequences, one of which closes and returns the path nodes.
 */
package androidx.compose.animation;

import android.view.contentcapture.ContentCaptureSession;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.LayoutNode;

import java.util.List;

public final class LayoutNodeHelper {
    public static int hashBoolean(int i, int i2, boolean z) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hashBoolean(0, 31, true) is
        // 38161.
        return (i + Boolean.hashCode(z)) * i2;
    }

    public static int getAggregateChildKinds(LayoutNode layoutNode) {
        // Reads the aggregate child kind bitmask stored on the head of the node's modifier node
        // chain.
        return layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    public static ContentCaptureSession toContentCaptureSession(Object obj) {
        return (ContentCaptureSession) obj;
    }

    public static List buildClosedListPath(PathBuilder builder, float y, float x) {
        // Both targets are absolute: from (2,2) with y=6 and x=0 it draws to (2,6), then to (0,6),
        // then closes.
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void addVerticalZigzag(PathBuilder builder, float dx, float dy, float x, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }
}
