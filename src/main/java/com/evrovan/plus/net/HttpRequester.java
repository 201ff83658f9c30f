/*
 * Sends POST requests with a raw byte body and returns the response bytes or a parsed object.
 * postBytes first checks connectivity and adds a network entry to the parameters. appendParams
 * then encodes the parameters into the query. The request goes out directly, or through the system
 * HTTP proxy when shouldUseProxy finds a WAP mobile network. The body is written, and only a 200
 * response yields bytes; every other outcome gives null. postAndParse builds on postBytes and
 * hands the text to JsonUtil. The stored Context serves every connectivity and permission lookup.
 */
package com.evrovan.plus.net;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dodola.rocoo.Hack;
import com.evrovan.plus.util.JsonUtil;
import com.evrovan.plus.util.Logger;
import com.evrovan.plus.util.NetworkUtil2;
import com.evrovan.plus.util.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequester {
    private static final String TAG = HttpRequester.class.getCanonicalName();

    private Context context;

    public HttpRequester(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }

        StringBuilder urlBuilder = new StringBuilder(url);
        // Picks the separator. With no '?' it adds '?'. If the URL already ends in '?' or '&' it
        // adds nothing, and otherwise it adds '&'. Example: 'a?x=1' with y='b c' becomes 'a?x=1&'
        // and then 'a?x=1&y=b+c'.
        int idx = url.indexOf("?");
        if (idx == -1) {
            urlBuilder.append("?");
        } else if (idx != url.length() - 1 && !url.endsWith("&")) {
            urlBuilder.append("&");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // A null value drops the whole pair, key included.
            if (value == null) {
                continue;
            }
            // Keys are appended as given; only values are URL-encoded.
            urlBuilder.append(entry.getKey()).append("=");

            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            urlBuilder.append(value).append("&");
        }
        // Removes the builder's last character. Normally this is the trailing '&'. If every value
        // was null, it removes the separator just added, or, when none was added, the URL's own
        // trailing '?' or '&'.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * Reads in 1 KB chunks until end of stream and returns every byte. It leaves the stream open;
     * postBytes closes it.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while (-1 != (len = in.read(buffer))) {
            outStream.write(buffer, 0, len);
        }
        return outStream.toByteArray();
    }

    /**
     * Close failures are only logged, so they cannot replace the result that postBytes is
     * returning from its try block.
     */
    private void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ex) {
                Logger.error(TAG, "error close stream", ex);
            }
        }
    }

    // WAP connections on mobile networks go through the system HTTP proxy
    private boolean shouldUseProxy() {
        // Without ACCESS_NETWORK_STATE the lookup is skipped, and the request uses a direct
        // connection.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // Only a non-Wi-Fi network whose extra info contains 'wap', in any letter case, uses
            // the proxy. Null extra info means a direct connection.
            if (activeNetworkInfo != null && activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                String extra = activeNetworkInfo.getExtraInfo();
                if (extra != null && extra.toLowerCase().contains("wap")) {
                    Logger.debug(TAG, "use local proxy");
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure falls through to false, meaning a direct connection.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null whenever postBytes does. Otherwise it decodes the body with the platform
     * default charset and parses it into targetType.
     */
    public <T> T postAndParse(String url, Map<String, String> params, byte[] data, Type targetType) {
        byte[] resData = postBytes(url, params, data);
        if (resData == null) {
            return null;
        }
        return JsonUtil.fromJson(new String(resData), targetType);
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // True for a connected or connecting active network, and false when there is none. If
            // the lookup throws, for example a SecurityException without the network-state
            // permission, it answers true, so the request is still tried.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Logger.error(TAG, "error getActiveNetworkInfo", ex);
            return true;
        }
    }

    public byte[] postBytes(String url, Map<String, String> params, byte[] data) {

        // Returns null without opening any connection when no network is seen.
        if (!isNetworkAvailable()) {
            Logger.warn(TAG, "network not ok");
            return null;
        }
        // A null map is replaced with a new one. A caller's map is changed in place, and any
        // existing network entry is overwritten.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("network", NetworkUtil2.getNetworkType(context));
        url = appendParams(url, params);
        HttpURLConnection conn = null;
        try {
            // The proxy host and port come from system properties. If the port is missing or not a
            // number, parseInt throws, and the catch below turns that into a null result.
            if (shouldUseProxy()) {
                String host = System.getProperty("http.proxyHost");
                String port = System.getProperty("http.proxyPort");
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.parseInt(port)));
                conn = (HttpURLConnection) new URL(url).openConnection(proxy);
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
            }
            conn.setRequestProperty("Content-Type", "application/json");
            // Allows 10 s to connect and 30 s to read. A timeout throws and ends in a null result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // Turns keep-alive off for the whole process, and only on API levels below 8.
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            // The body is written before the status is read. data must not be null, since
            // write(null) throws and the method then returns null.
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();

            int respCode = conn.getResponseCode();
            // Only status 200 counts as success. Other 2xx codes and all error codes are logged
            // and return null.
            if (respCode == 200) {
                InputStream in = conn.getInputStream();
                try {
                    byte[] resData = readStream(in);
                    // Logs the full response body together with the final URL, query included.
                    Logger.debug(TAG, "http post respose for " + url + ":\n" + new String(resData));
                    return resData;
                } finally {
                    closeQuietly(in);
                }

            } else {
                Logger.warn(TAG, "response code: " + respCode + " for " + url);
            }
        } catch (Exception e) {
            Logger.error(TAG, "failed sending message", e);
        } finally {
            // Runs on every path once a connection exists, including the successful return, so
            // each request ends disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
