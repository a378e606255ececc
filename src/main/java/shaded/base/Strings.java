/*
 * Provides two helpers. extractBits reads a five-bit field, and lenientFormat fills "%s"
 * placeholders without failing on a bad argument. lenientFormat first turns every argument into a
 * string in place, then substitutes them in order, keeping unmatched placeholders and appending
 * surplus arguments in brackets.
 */
package shaded.base;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Strings {
    public static final int extractBits(int bits, int offset) {
        // Shifts right, then keeps the low five bits. For bits 96 and offset 5, 96 >> 5 = 3, and 3
        // & 31 = 3.
        return bits >> offset & 0x1f;
    }
    public static String lenientFormat(String template, Object... args) {
        String result;

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];

            if (arg == null) {
                result = "null";
            } else {
                try {
                    result = arg.toString();
                } catch (Exception e) {
                    // Default Object.toString() form
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));

                    // A toString failure is logged at WARNING and replaced by a marker naming the
                    // object and the exception class, so formatting continues.
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level log = Level.WARNING;
                    String valueOf = String.valueOf(objectToString);
                    logger.log(log, valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
                    String nameLength = e.getClass().getName();
                    result = new StringBuilder(9 + String.valueOf(objectToString).length() + nameLength.length()).append("<").append(objectToString).append(" threw ").append(nameLength).append(">").toString();
                }
            }

            // Writes back into the caller's array, so the passed varargs array ends up holding
            // strings.
            args[i] = result;
        }

        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int placeholderStart = 0;
        int templateStart;
        int i = 0;

        for (; i < args.length; placeholderStart = templateStart + 2, i++) {
            templateStart = template.indexOf("%s", placeholderStart);
            if (templateStart == -1) {
                break;
            }

            builder.append(template, placeholderStart, templateStart);
            builder.append(args[i]);
        }

        builder.append(template, placeholderStart, template.length());

        // Surplus arguments go in brackets: "x=%s" with 1 and 2 yields "x=1 [2]". With too few
        // arguments, as in "%s-%s" with a, the second placeholder stays literal, giving "a-%s".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);

            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
