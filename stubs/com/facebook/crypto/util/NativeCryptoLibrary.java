/* Stand-in for Conceal's NativeCryptoLibrary; on the JVM the work is done by javax.crypto. */
package com.facebook.crypto.util;

public interface NativeCryptoLibrary {
}
