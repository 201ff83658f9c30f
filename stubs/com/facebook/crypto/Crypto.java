/*
 * Stand-in for Conceal's Crypto, doing the same job with javax.crypto: AES-GCM under the key
 * chain's cipher key, the entity as associated data. A stream starts with its 12-byte IV.
 */
package com.facebook.crypto;

import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final int IV_LENGTH = 12;
    private final KeyChain keyChain;

    /**
     * The library argument is ignored here; Conceal's Crypto uses it to load its native code.
     */
    public Crypto(KeyChain keyChain, NativeCryptoLibrary library) {
        this.keyChain = keyChain;
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws IOException {
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(128, iv));
            c.updateAAD(entity.getBytes());
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public OutputStream getCipherOutputStream(OutputStream out, Entity entity) throws IOException {
        byte[] iv;
        try {
            iv = keyChain.getNewIV();
        } catch (Exception e) {
            throw new IOException(e);
        }
        Cipher c = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        // Only the IV leads the stream here; Conceal's Crypto also writes a version byte and a
        // cipher id byte ahead of it.
        out.write(iv, 0, IV_LENGTH);
        return new CipherOutputStream(out, c);
    }

    public InputStream getCipherInputStream(InputStream in, Entity entity) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        new DataInputStream(in).readFully(iv);
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv, entity));
    }
}
