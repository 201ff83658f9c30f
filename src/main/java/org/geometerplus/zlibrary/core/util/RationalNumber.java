package org.geometerplus.zlibrary.core.util;

/** A reading progress as numerator over denominator. */
public final class RationalNumber {
    public final long Numerator;
    public final long Denominator;

    private RationalNumber(long numerator, long denominator) {
        Numerator = numerator;
        Denominator = denominator;
    }

    /** Null for a zero denominator, which has no value. */
    public static RationalNumber create(long numerator, long denominator) {
        return denominator == 0 ? null : new RationalNumber(numerator, denominator);
    }
}
