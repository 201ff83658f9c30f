package sreader.sogou.mobile.base.prefs;

import android.content.Context;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

public abstract class CryptoStore<K, V1, V2> {
    protected Crypto crypto;
    protected KeyChain keyChain;
    private NativeCryptoLibrary nativeLibrary;

    public CryptoStore(){}

    /** Opens param (a K) for reading, as a V2. */
    public abstract Object openInput(Object param);

    /** Opens param (a K) for writing, as a V1. */
    public abstract Object openOutput(Object param);

    Crypto getCrypto(Context context) {
        if (crypto == null) {
            keyChain = new SharedPrefsKeyChain(context);
            nativeLibrary = new SystemNativeCryptoLibrary();
            crypto = new Crypto(keyChain, nativeLibrary);
        }
        return crypto;
    }
}
