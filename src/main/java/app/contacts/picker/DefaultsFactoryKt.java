/*
 * Applies default arguments by mask bits, then builds the result from them. Bit 0 forces enable to
 * false, bit 1 clears persistEnabledState, and bit 2 drops initialInformation so
 * informationSources stays null. With mask 5, enable is false, persistence stays true and sources
 * are null.
 */
package app.contacts.picker;

import S4.p0_2;

import java.util.Set;

/**
 * Default-argument entry point: bits of {@code mask} mark the omitted parameters.
 */
public final class DefaultsFactoryKt {
    public static final int ZERO = 0;

    public static q4.a_2 create(
            p0_2 form,
            boolean initialEnable,
            p4.I_2 initialInformation,
            int mask) {
        boolean enable = (mask & 1) != 0 ? false : initialEnable;
        boolean persistEnabledState = (mask & 2) == 0;
        Set informationSources = null;
        if ((mask & 4) != 0) {
            initialInformation = null;
        }
        if (initialInformation != null) {
            informationSources = M.h.g(initialInformation);
        }

        return new q4.a_2(form, persistEnabledState, enable, informationSources, 34);
    }
}
