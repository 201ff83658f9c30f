/* Stand-in for Conceal's SecureRandomFix: the JVM's SecureRandom needs no fixes. */
package com.facebook.android.crypto.keychain;

public class SecureRandomFix {
    public void tryApplyFixes() {
    }
}
