/*
 * Small static helpers and a DoubleFunction adapter. One wraps a coroutine scope in a canceller
 * and stores it as the composer's remembered value, one finishes a closed outline on a caller's
 * PathBuilder and returns its nodes, and invoke forwards each double to ColorSpaces.d.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeScopeHelper implements DoubleFunction {
    public static CompositionScopedCoroutineScopeCanceller rememberScopeCanceller(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        // The same canceller instance is both remembered and returned, so the caller gets the
        // object held by the composer.
        composer.updateRememberedValue(canceller);
        return canceller;
    }

    public static List closedVerticalPath(PathBuilder builder, float dy1, float dx1, float dy2, float x) {
        // Mixes relative and absolute steps: from (0,0) with dy1=2, dx1=3, dy2=-2 and x=0 the
        // outline visits (0,2), (3,2), (3,0) and (0,0), and close joins it back to the subpath
        // start.
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    @Override
    public double invoke(double d) {
        return ColorSpaces.d(d);
    }
}
