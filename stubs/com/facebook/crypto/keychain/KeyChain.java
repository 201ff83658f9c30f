/* Stand-in for Conceal's KeyChain: where the cipher key, mac key and IVs come from. */
package com.facebook.crypto.keychain;

import com.facebook.crypto.exception.KeyChainException;

public interface KeyChain {
    byte[] getCipherKey() throws KeyChainException;

    byte[] getMacKey() throws KeyChainException;

    byte[] getNewIV() throws KeyChainException;

    void destroyKeys();
}
