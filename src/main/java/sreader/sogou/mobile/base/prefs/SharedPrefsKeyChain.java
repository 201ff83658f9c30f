/*
 * Implements the crypto library's KeyChain by keeping a cipher key and a MAC key in the
 * SharedPreferences file "ssk_c" under "c_k" and "m_k". The first call to each getter either
 * decodes the stored value or generates random bytes and stores them; later calls return the
 * cached array. Stored values pass through the AES Codec and then Base64, and decodeKey undoes
 * them in reverse order. destroyKeys wipes the cached arrays and removes both entries, so the next
 * getter call creates fresh keys.
 */
package sreader.sogou.mobile.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dodola.rocoo.Hack;
import com.facebook.android.crypto.keychain.SecureRandomFix;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import sreader.sogou.mobile.base.codec.Codec;
import sreader.sogou.mobile.base.codec.Codec.CodecType;

import java.security.SecureRandom;
import java.util.Arrays;

public class SharedPrefsKeyChain implements KeyChain {
	/**
	 * Its fixes are applied before each draw from random, for both keys and IVs.
	 */
	private static final SecureRandomFix secureRandom = new SecureRandomFix();
	/**
	 * Once set, the getter returns the cached array without touching prefs; destroyKeys clears the
	 * flag.
	 */
	protected boolean cipherKeyLoaded;
	protected boolean macKeyLoaded;
	private final SharedPreferences prefs;
	private final SecureRandom random;
	protected byte[] cipherKey;
	protected byte[] macKey;

	/** 创建SharePreferences并生成随机数种子 */
	public SharedPrefsKeyChain(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, so the stored keys are kept in the app's private
		// preferences.
		prefs = context.getSharedPreferences("ssk_c", 0);
		random = new SecureRandom();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	synchronized public byte[] getCipherKey() throws KeyChainException {
		if (!cipherKeyLoaded) {
			// 16 random bytes, which is a 128-bit key.
			this.cipherKey = loadOrCreateKey("c_k", 16);
		}
		this.cipherKeyLoaded = true;

		return this.cipherKey;
	}

	@Override
	public byte[] getMacKey() throws KeyChainException {
		if (!macKeyLoaded) {
			// The MAC key is 64 bytes, four times the cipher key length.
			this.macKey = loadOrCreateKey("m_k", 64);
		}
		this.macKeyLoaded = true;
		return this.macKey;
	}

	@Override
	public byte[] getNewIV() throws KeyChainException {
		// A fresh random 12-byte IV is generated on every call.
		secureRandom.tryApplyFixes();
		byte[] newIv = new byte[12];
		random.nextBytes(newIv);

		return newIv;
	}

	@Override
	synchronized public void destroyKeys() {
		cipherKeyLoaded = false;
		macKeyLoaded = false;

		// getters hand out this same array, so zeroing it also clears the key bytes for any caller
		// still holding it.
		Arrays.fill(cipherKey, (byte) 0);
		Arrays.fill(macKey, (byte) 0);
		cipherKey = null;
		macKey = null;

		SharedPreferences.Editor edit = prefs.edit();
		edit.remove("c_k");
		edit.remove("m_k");
		// commit writes synchronously, so both entries are gone from storage before the method
		// returns.
		edit.commit();
	}

	/** 如果SharedPreferences中没有该字段，生成并保存；如果已有字段则直接解码该字段 */
	private byte[] loadOrCreateKey(String key, int length) throws KeyChainException {
		String encoded = prefs.getString(key, null);

		// A null entry means no key was saved yet; any stored string goes to decodeKey.
		if(encoded == null) {
			return generateAndStoreKey(key, length);
		} else {
			return decodeKey(encoded);
		}
	}

	/** 生成length个长度的随机字节并保存到SharedPreferences */
	private byte[] generateAndStoreKey(String key, int length) throws KeyChainException {

		secureRandom.tryApplyFixes();

		byte[] bytes = new byte[length];
		random.nextBytes(bytes);

		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, encodeKey(bytes));
		// commit is synchronous, so the key is persisted before the caller can encrypt anything
		// with it.
		edit.commit();

		return bytes;
	}

	/** Base64解码后使用AES解码器解密 */
	byte[] decodeKey(String encoded) {
		byte[] encrypted = encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT);

		if (encrypted != null) {
			return Codec.create(CodecType.AES).decrypt(encrypted, 0);
		} else {
			return null;
		}
	}

	/**
	 * Mirror of decodeKey: AES Codec output is Base64-encoded with DEFAULT flags, and null input
	 * gives null.
	 */
	String encodeKey(byte[] raw) {
		return raw == null ? null : Base64.encodeToString(Codec.create(CodecType.AES).encrypt(raw, 0), Base64.DEFAULT);
	}
}
