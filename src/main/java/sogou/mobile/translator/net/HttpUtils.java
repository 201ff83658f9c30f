/*
 * Performs plain HTTP GET requests with HttpURLConnection and decodes the body to text. get builds
 * an optional User-Agent header and calls request, which opens a connection through open
 * (timeouts, redirect flag, headers) and follows 301/302 responses itself by recursing up to five
 * times. For 2xx responses it reads all bytes through StreamUtils. The charset comes from the
 * Content-Type header via getCharsetOrDefault, else from guessCharset on the bytes, else GBK, and
 * the result is returned as an immutable Response2.
 */
package sogou.mobile.translator.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    public static final String UTF8 = "UTF-8";
    public static final String GBK_CHARSET = "GBK";
    public static final String ISO_8859_1 = "ISO8859_1";

    /**
     * 为一个url创建 HttpURLConnection
     *
     * @param _Url 远程服务地址
     * @param _HeaderMap 请求header map
     * @return HttpURLConnection
     * @throws IOException
     */
    @NonNull
    public static HttpURLConnection open(String _Url, Map<String, String> _HeaderMap) throws IOException {
        // Connecting and reading each time out after 5000 ms. Headers are applied here, before the
        // caller connects, because request properties cannot be set once the connection is open.
        URL url = new URL(_Url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // 允许重定向
        connection.setInstanceFollowRedirects(true);
        addHeaders(_HeaderMap, connection);
        return connection;
    }

    /**
     * A null or empty map adds nothing; each entry replaces any earlier value for its key through
     * setRequestProperty.
     */
    private static void addHeaders(Map<String, String> _HeaderMap, HttpURLConnection connection) {
        if (_HeaderMap != null && _HeaderMap.size() > 0) {
            for (Map.Entry<String, String> entry : _HeaderMap.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Header charset, or GBK when the header has none. Response2.charset uses the same default.
     */
    public static String getCharset(HttpURLConnection connection) {
        return getCharsetOrDefault(connection, GBK_CHARSET);
    }

    // 根据字节内容猜测编码：UTF-8 BOM、UTF-8 多字节序列、GBK 双字节、ISO8859_1，无法判断时返回 null
    public static String guessCharset(byte[] bytes) {
        String guessedCharset = null;
        // The BOM test needs more than three bytes, so an input holding only the three BOM bytes
        // goes through the scan below instead.
        if (bytes.length > 3 && bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65) {
            guessedCharset = UTF8;
        } else {
            // Each is* flag starts true and is cleared by the first byte that rules its encoding
            // out; the loop stops early once all three are false.
            boolean isUTF8 = true;
            boolean isGBK = true;
            boolean isISO_8859_1 = true;
            boolean hasUTF8 = false;
            int maybeBytesOfUTF8 = 0;
            boolean hasGBK = false;
            boolean hasLATIN_1Head = false;
            int length = bytes.length;
            for (int i = 0; i < length; ++i) {
                if (isISO_8859_1 || isUTF8 || isGBK) {
                    int value = bytes[i] & 0xFF;
                    // A continuation byte (0x80–0xBF) is valid UTF-8 only while an earlier lead
                    // byte still expects trail bytes.
                    if (value >= 0x80 && value <= 0xBF) {
                        if (maybeBytesOfUTF8 > 0) {
                            maybeBytesOfUTF8--;
                        } else {
                            isUTF8 = false;
                        }
                    } else {
                        // Any other byte that arrives while trail bytes are still expected breaks
                        // UTF-8. For a lead byte, the loop counts the set bits below the top bit:
                        // 0xC3 (1100 0011) expects one trail byte and 0xE4 (1110 0100) expects
                        // two.
                        isUTF8 = maybeBytesOfUTF8 > 0 ? false : isUTF8;
                        if (value >= 0xC0 && value <= 0xEF) {
                            hasUTF8 = true;
                            int tmp = value;
                            while ((tmp & 0x40) != 0) {
                                tmp = tmp << 1;
                                maybeBytesOfUTF8++;
                            }
                        }
                    }
                    // hasGBK marks the current byte as the trail of a pair accepted at the
                    // previous position, so that byte is skipped. A lead byte in 129–254 needs a
                    // next byte of at least 64 that is not 127; otherwise GBK is ruled out. A lead
                    // byte in the last position is not checked.
                    if (hasGBK) {
                        hasGBK = false;
                    } else if (value >= 129 && value <= 254
                            && i + 1 < bytes.length) {
                        int value2 = bytes[i + 1] & 0xFF;
                        if ((value2 >= 64) && (value2 != 127)) {
                            hasGBK = true;
                        } else {
                            isGBK = false;
                        }
                    }
                    // The pairs C2 A0–BF and C3 80–BF are how UTF-8 encodes Latin-1 characters, so
                    // finding one blocks the ISO8859_1 verdict at the end.
                    if ((value == 0xC2 || value == 0xC3) && i < length - 1) {
                        int value2 = bytes[i + 1] & 0xFF;
                        if (value2 <= 0xBF) {
                            if (value == 0xC2 && value2 >= 0xA0) {
                                hasLATIN_1Head = true;
                            }
                            if (value == 0xC3 && value2 >= 0x80) {
                                hasLATIN_1Head = true;
                            }
                        }
                    }
                    // Any byte from 0x7F to 0x9F rules out ISO8859_1.
                    if (value >= 0x7f && value <= 0x9f) {
                        isISO_8859_1 = false;
                    }
                } else {
                    break;
                }
            }
            // UTF-8 wins only if no trail bytes are still owed and at least one multi-byte lead
            // byte was seen; after that GBK, then ISO8859_1, else null. Pure ASCII has no lead
            // byte and no GBK pair, so it comes out as GBK. Example: E4 B8 AD expects two trail
            // bytes at E4, consumes them at B8 and AD, and returns UTF-8.
            if (((maybeBytesOfUTF8 > 0) ? false : isUTF8) && hasUTF8) {
                guessedCharset = UTF8;
            } else if (isGBK && !hasGBK) {
                guessedCharset = GBK_CHARSET;
            } else if (!hasLATIN_1Head && isISO_8859_1) {
                guessedCharset = ISO_8859_1;
            }
        }
        return guessedCharset;
    }

    public static String getCharsetOrDefault(HttpURLConnection connection, String defaultCharset) {
        // The header is matched case-sensitively on "charset=" and everything after it is
        // returned. So "text/html; charset=utf-8" gives "utf-8", but any trailing parameters stay
        // attached. A missing header or no match returns defaultCharset.
        String contentType = connection.getHeaderField("Content-Type");
        if (!TextUtils.isEmpty(contentType)) {
            Pattern pattern = Pattern.compile("charset=(.*)");
            Matcher matcher = pattern.matcher(contentType);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return defaultCharset;
    }

    /**
     * Immutable result of request. charset is never empty because GBK fills in. body is empty for
     * non-2xx codes. url is the last address requested after redirects, and redirected tells
     * whether any 301/302 was followed.
     */
    public static class Response2 {
        public final String charset, body, url;
        public final int statusCode;
        public final boolean redirected;

        private Response2(String charset, String body, String url, int statusCode, boolean redirected) {
            this.charset = charset;
            this.body = body;
            this.url = url;
            this.statusCode = statusCode;
            this.redirected = redirected;
        }
    }

    /**
     * A null or empty ua sends no extra header; the recursion starts with zero redirects counted.
     */
    public static Response2 get(String url, String ua) throws IOException {
        Map<String, String> headerMap = null;
        if (!TextUtils.isEmpty(ua)) {
            headerMap = new HashMap<>();
            headerMap.put("User-Agent", ua);
        }

        return request(url, headerMap, false, 0);
    }

    private static Response2 request(String url, Map<String, String> headerMap, boolean redirected, int redirect) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = open(url, headerMap);
            connection.connect();
            int responseCode = connection.getResponseCode();

            // HttpURLConnection does not follow redirects that switch protocol, so such 301/302
            // responses reach this branch even though instance redirects are enabled.
            if (responseCode == 301 || responseCode == 302) {
                redirected = true;
                // The counter is checked after it is incremented, so five redirects are followed
                // and the sixth throws.
                if (++redirect > 5) {
                    throw new IOException("Too many Redirects");
                }
                String redirectUrl = connection.getHeaderField("Location");
                // The earlier headers are copied and the redirect's Set-Cookie value is sent back
                // as Cookie, so the next request carries the cookie just issued.
                String cookie = connection.getHeaderField("Set-Cookie");
                Map<String, String> redirectHeaderMap = new HashMap<>();
                if (headerMap != null && headerMap.size() > 0) {
                    redirectHeaderMap.putAll(headerMap);
                }
                redirectHeaderMap.put("Cookie", cookie);
                return request(redirectUrl, redirectHeaderMap, redirected, redirect);
            }
            // An empty default makes a missing header charset detectable, so the bytes are guessed
            // only in that case.
            String charset = getCharsetOrDefault(connection, "");
            String body = "";

            if (responseCode < 300 && responseCode >= 200) {
                byte[] bytes = StreamUtils.readToBytes(connection.getInputStream());
                if (TextUtils.isEmpty(charset)) {
                    charset = guessCharset(bytes);
                }
                if (TextUtils.isEmpty(charset)) {
                    charset = GBK_CHARSET;
                }
                // An unknown charset name taken from the header makes this constructor throw
                // UnsupportedEncodingException, which reaches the caller as an IOException.
                body = new String(bytes, charset);

            }
            return new Response2(TextUtils.isEmpty(charset) ? GBK_CHARSET : charset, body, url, responseCode, redirected);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
