/*
 * Builds a "name{key=value, ...}" string from a singly linked chain of NamedValue entries that
 * begins after a sentinel head node. tail starts at head and marks where the next entry goes.
 */
package shaded.base;

import java.util.Arrays;

public final class ToStringHelper {
    public final String name;
    public final NamedValue head = new NamedValue();
    public NamedValue tail = head;

    public ToStringHelper(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(this.name).append('{');
        String separator = "";
        // An entry without a name prints only its value, and a null value prints as null.
        for (NamedValue namedValue = this.head.next; namedValue != null; namedValue = namedValue.next) {
            Object value = namedValue.value;
            builder.append(separator);
            String name = namedValue.name;
            if (name != null) {
                builder.append(name).append('=');
            }
            if (value == null || !value.getClass().isArray()) {
                builder.append(value);
            } else {
                // Wrapping the array in Object[] lets deepToString handle primitive and nested
                // arrays. For example, int[]{1, 2} gives "[[1, 2]]", which is trimmed to "[1, 2]".
                String arrayString = Arrays.deepToString(new Object[]{value});
                builder.append(arrayString, 1, arrayString.length() - 1);
            }
            separator = ", ";
        }
        return builder.append('}').toString();
    }

    public static class NamedValue {
        public String name;
        public NamedValue next;
        public Object value;
    }
}
