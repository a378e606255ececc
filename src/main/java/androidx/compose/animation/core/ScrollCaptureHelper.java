/*
 * A cast to ScrollCaptureSession, removal from a MutableVector counted from the end, string
 * building, and two path sequences. It also holds an OnApplyWindowInsetsListener whose callback
 * passes the view and insets to a static method on UCropActivity and returns what that method
 * gives.
 */
package androidx.compose.animation.core;

import android.view.ScrollCaptureSession;
import android.view.View;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.yalantis.ucrop.UCropActivity;

import java.util.List;

public final class ScrollCaptureHelper implements OnApplyWindowInsetsListener {
    public static ScrollCaptureSession toScrollCaptureSession(Object obj) {
        return (ScrollCaptureSession) obj;
    }

    public static Object removeAtFromEnd(MutableVector mutableVector, int i) {
        // i counts back from the end: i=1 removes the last element and i equal to the size removes
        // the first. The removed element is returned.
        return mutableVector.removeAt(mutableVector.getSize() - i);
    }

    public static String appendIntAndChar(String str, int i, char c) {
        // Builds from a copy of str, so ("x", 12, ']') gives "x12]" and leaves str unchanged.
        return new StringBuilder(str).append(i).append(c).toString();
    }

    public static List addDiagonalClosedPath(PathBuilder builder, float dy, float dx, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        // After the relative vertical and horizontal steps, an absolute diagonal leads to (x, y)
        // before closing.
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static void addClosedVerticalPath(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        // From (0,0) with dy=3, x=4 and y=0 the outline runs (0,3), (4,3), (4,0), and close
        // returns to the start.
        builder.verticalLineTo(y);
        builder.close();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return UCropActivity.l(view, windowInsetsCompat);
    }
}
