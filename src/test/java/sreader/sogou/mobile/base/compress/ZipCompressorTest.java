/*
 * Checks that every ZipCompressor type shrinks and then restores repetitive text, and that GZIP
 * decompression of bytes that are not GZIP data gives null instead of throwing.
 */
package sreader.sogou.mobile.base.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ZipCompressorTest {
    /**
     * The repetition lets the output be smaller than the input, which the size check needs; short
     * unrepeated text can grow once compressed.
     */
    private static final byte[] TEXT =
            "chapter one, chapter one, chapter one, chapter one".getBytes(StandardCharsets.UTF_8);

    @Test
    public void deflateAndGzipRoundTrip() {
        for (ZipCompressor.ZipType type : ZipCompressor.ZipType.values()) {
            ZipCompressor c = ZipCompressor.create(type);
            byte[] packed = c.compress(TEXT);
            assertTrue(type + " shrinks repeated text", packed.length < TEXT.length);
            assertArrayEquals(type.name(), TEXT, c.decompress(packed));
        }
    }

    @Test
    public void garbageDoesNotDecompress() {
        // Plain UTF-8 text lacks the GZIP header, so it must fail to decompress.
        assertNull(ZipCompressor.create(ZipCompressor.ZipType.GZIP).decompress(TEXT));
    }
}
