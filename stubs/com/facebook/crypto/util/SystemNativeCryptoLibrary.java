/* Stand-in for Conceal's SystemNativeCryptoLibrary: nothing native to load on the JVM. */
package com.facebook.crypto.util;

public class SystemNativeCryptoLibrary implements NativeCryptoLibrary {
}
