/*
 * Groups helpers that append segments to a Compose PathBuilder and can return its nodes, plus an
 * accessor for the COLOR blend mode. It also serves as a registrar processor.
 */
package app.icons;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public final class ColorPaths implements ComponentRegistrarProcessor {
    public static BlendMode getColor() {
        return BlendMode.COLOR;
    }

    /**
     * Moves to (f, f2), draws a vertical segment of f3 relative to that point, then a line to
     * absolute (f4, f5). The builder is returned still open for more segments.
     */
    public static PathBuilder newPathBuilder(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilderPathBuilder = new PathBuilder();
        pathBuilderPathBuilder.moveTo(f, f2);
        pathBuilderPathBuilder.verticalLineToRelative(f3);
        pathBuilderPathBuilder.lineTo(f4, f5);
        return pathBuilderPathBuilder;
    }

    /**
     * Returns every node built so far, not only the line, horizontal run and close added here.
     */
    public static List lineAndCloseShapeList(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List stepShapeList(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    // Passes the registrar's components through unchanged.
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
