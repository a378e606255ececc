/*
 * Static adapters: unchecked casts from Object to the platform ContentInfo and DisplayCutout
 * types, a path-finishing step, and a composer-ending step. It also implements two Material
 * Components callback interfaces whose bodies forward to static members of those library classes.
 */
package androidx.compose.animation;

import android.text.Editable;
import android.view.ContentInfo;
import android.view.DisplayCutout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class AnimationHelper implements ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter {
    public static ContentInfo toContentInfo(Object obj) {
        // A plain cast that throws ClassCastException for any other type, while null passes
        // through; toDisplayCutout behaves the same way.
        return (ContentInfo) obj;
    }

    public static DisplayCutout toDisplayCutout(Object obj) {
        return (DisplayCutout) obj;
    }

    public static List buildLinePath(PathBuilder builder, float dy, float x, float y) {
        // Moves by dy vertically, then draws a straight line to the absolute point (x, y): from
        // (1,1) with dy=4, x=5 and y=1 the triangle is (1,1), (1,5), (5,1) before close.
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static boolean endComposeNode(Composer composer) {
        // Closes the replace group before the node because Composer groups must be ended innermost
        // first. The boolean only reports whether composition tracing is active.
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }
}
