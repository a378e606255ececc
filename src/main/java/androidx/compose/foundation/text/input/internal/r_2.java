/*
 * Static helpers for hashing with a TextStyle, tagging a protobuf field descriptor and extending
 * paths. An instance is a DoubleFunction that delegates to ColorSpaces.f.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class r_2 implements DoubleFunction {
    /**
     * Adds the style's hash to base before multiplying, with int wraparound. For example, hash 5,
     * base 2 and multiplier 31 give 217.
     */
    public static int a(int base, int multiplier, TextStyle textStyle) {
        return (textStyle.hashCode() + base) * multiplier;
    }

    /**
     * Attaches an AtProtobuf tag of i to the builder and builds the descriptor.
     */
    public static FieldDescriptor b(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    public static void c(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.verticalLineTo(add);
        pathBuilder.horizontalLineToRelative(add2);
        pathBuilder.verticalLineToRelative(add3);
        pathBuilder.horizontalLineToRelative(add4);
    }

    @Override
    public double invoke(double d) {
        return ColorSpaces.f(d);
    }
}
