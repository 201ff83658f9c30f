/*
 * Holds a 32-byte AES key and a 16-byte IV, filled randomly per instance, and uses them both to
 * seal outgoing query fields and to open responses. buildSignedQuery raw-deflates, AES-encrypts
 * and Base64-encodes each field, then appends the key and IV encrypted with the built-in RSA
 * public key. decryptResponse reverses the field steps with the same key and IV, so a response is
 * decrypted with the instance that produced the query.
 */
package sreader.sogou.mobile.base.stat;

import android.util.Base64;

import com.dodola.rocoo.Hack;

public class RequestSigner {
	private byte[] key= new byte[32];
	private byte[] iv= new byte[16];

	public RequestSigner() {
		CryptoUtils.fillRandom(key);
		CryptoUtils.fillRandom(iv);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] decryptResponse(byte[] body){
		if (body==null){
			return null;
		}

		byte[] binary= null;

		try {
			binary= Base64.decode(body, Base64.NO_WRAP );
		} catch (IllegalArgumentException e){
			//invalid Base64 content, stop all further processing
			return null;
		}

		byte[] decrypted= CryptoUtils.aesDecrypt(binary, key, iv);

		// At least the 4-byte header must survive decryption; anything shorter gives null.
		if (decrypted== null || decrypted.length<4){
			return null;
		}

		// 前4字节为大端整数头部，其后为压缩数据
		int magicByte=0;
    	// Most significant byte first; for example, header bytes 0x00 0x00 0x01 0x02 assemble to
    	// 258.
    	magicByte |= (decrypted[0] & 0xFF) << (8+8+8);
    	magicByte |= (decrypted[1] & 0xFF) << (8+8);
    	magicByte |= (decrypted[2] & 0xFF) << 8;
    	magicByte |= decrypted[3] & 0xFF; 

		// The bytes after the header are raw-inflated; the result is null if inflating fails or
		// produces nothing.
		byte[] bytes= CryptoUtils.copyRange(decrypted, 4, decrypted.length);

		bytes= CryptoUtils.rawInflate(bytes);
		
		return bytes;
	}

	/**
	 * Fields are appended in the order u, g, p, k, v. g and p are left out when token or logData
	 * is null, and a failure in any step makes the whole result null. For example, a uuid with no
	 * token and no log gives "u=…&k=…&v=…".
	 */
	public String buildSignedQuery(String uuid, String token, byte[] logData){
		StringBuilder result= new StringBuilder();
		if (uuid==null)
			return null;

		// getBytes() uses the platform default charset for uuid and token.
		String uuidCipher= compressEncryptEncode(uuid.getBytes());
		if (uuidCipher==null)
			return null;

		result.append("u=").append(uuidCipher);

		if (token!=null) {
			String tokenCipher= compressEncryptEncode(token.getBytes());

			if (tokenCipher==null)
				return null;
			result.append("&g=").append(tokenCipher);
		}

		if (logData!=null) {
			String logCipher= compressEncryptEncode(logData);

			if (logCipher==null)
				return null;
			result.append("&p=").append(logCipher);
		}

		String keyCipher= rsaEncryptToBase64(key);
		if (keyCipher==null)
			return null;
		result.append("&k=").append(keyCipher);

		String ivCipher= rsaEncryptToBase64(iv);
		if (ivCipher==null)
			return null;
		result.append("&v=").append(ivCipher);

		return result.toString();
	}

	private String compressEncryptEncode(byte[] data){
		if (data == null)
			return null;

		// Compression comes before encryption because AES output looks random and would not
		// shrink.
		byte[] compressed= CryptoUtils.rawDeflate(data);

		if (compressed== null)
			return null;

		byte[] encrypted= CryptoUtils.aesEncrypt(compressed, key, iv);

		if (encrypted== null)
			return null;

		return CryptoUtils.toBase64(encrypted);
	}

	private String rsaEncryptToBase64(byte[] data){
		if (data== null)
			return null;

		// The key and IV are sent only in RSA-encrypted form.
		byte[] encrypted= CryptoUtils.rsaEncrypt(data, CryptoUtils.rsaPublicKey);
		if (encrypted== null)
			return null;

		return CryptoUtils.toBase64(encrypted);
	}
}
