/*
 * Kind checks over an entry list: compound primary, compound secondary, or only simple entries.
 */
package app.time

import model.Entry

fun List<Entry>.containsCompoundPrimary() = any { it is Entry.Compound && it is Entry.Compound.Primary }

fun List<Entry>.containsCompoundSecondary() = any { it is Entry.Compound && it is Entry.Compound.Secondary }

/**
 * True for an empty list.
 */
fun List<Entry>.allMatchFirstVariant() = all { it is Entry.Simple }
