/*
 * Finds the last value a progression actually reaches. The remainders of start and end are brought
 * into 0 to step minus one, and end is moved back by their difference. For start 0, end 10, step
 * 3, the remainders are 0 and 1, so the result is 9.
 */
package app.contacts.picker;

/**
 * Last element of an int progression running from {@code start} towards {@code end}
 * with the given {@code step}.
 */
public final class IntProgressionKt {
    public static final int ZERO = 0;

    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the dividend's sign, so -7 % 3 gives -1, which is corrected to 2.
                int endRem = end % step;
                if (endRem < 0) {
                    endRem += step;
                }
                int startRem = start % step;
                if (startRem < 0) {
                    startRem += step;
                }
                int diff = (endRem - startRem) % step;
                if (diff < 0) {
                    diff += step;
                }
                return end - diff;
            }
        } else {
            // Reaching here means step is at most zero, so this test is true only for zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int absStep = -step;
                int startRem = start % absStep;
                if (startRem < 0) {
                    startRem += absStep;
                }
                int endRem = end % absStep;
                if (endRem < 0) {
                    endRem += absStep;
                }
                int diff = (startRem - endRem) % absStep;
                if (diff < 0) {
                    diff += absStep;
                }
                return end + diff;
            }
        }
        // Ranges already at or past end in the step's direction return end unchanged.
        return end;
    }
}
