/*
 * Holds each channel as 0..255; intValue packs them as 0xRRGGBB, and equality and hashing both use
 * that packed value.
 */
package org.geometerplus.zlibrary.core.util;

/** An opaque RGB colour. */
public final class ZLColor {
    public final short Red;
    public final short Green;
    public final short Blue;

    public ZLColor(int r, int g, int b) {
        Red = (short) (r & 0xFF);
        Green = (short) (g & 0xFF);
        Blue = (short) (b & 0xFF);
    }

    public ZLColor(int rgb) {
        // Only the low 24 bits count: 0xFF123456 gives red 0x12, green 0x34 and blue 0x56.
        this(rgb >> 16, rgb >> 8, rgb);
    }

    public int intValue() {
        return (Red << 16) + (Green << 8) + Blue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZLColor && ((ZLColor) o).intValue() == intValue();
    }

    @Override
    public int hashCode() {
        return intValue();
    }
}
