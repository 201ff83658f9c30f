/*
 * Static helpers used by RequestSigner and others: RSA encryption with a built-in public key blob,
 * AES/CBC encryption and decryption, secure random bytes, Base64 text, gzip and raw
 * deflate/inflate, and text dumps of security providers and byte arrays. Helpers that catch
 * exceptions print the stack trace and return null or partial output rather than throwing, so
 * callers check results for null. RequestSigner chains rawDeflate, aesEncrypt and toBase64 for
 * outgoing data, and aesDecrypt and rawInflate for responses.
 */
package sreader.sogou.mobile.base.stat;

import android.util.Base64;

import com.dodola.rocoo.Hack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sreader.sogou.mobile.base.util.Logger;

public class CryptoUtils {
	private static final SecureRandom SECURE_RANDOM = new SecureRandom();

	public CryptoUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	* 输出本机的所有Providers
	*/
	public static String dumpProviders(){
		StringBuilder providersStr = new StringBuilder();

		Provider[] p = Security.getProviders();

		for (int i = 0; i < p.length; i++) {
			// Provider keys look like "Cipher.AES" or "Alg.Alias.MessageDigest.SHA1", and some
			// carry an attribute after a space, such as "Cipher.AES SupportedModes"; split(" ")[0]
			// drops that attribute.
			Set<Object> objs = p[i].keySet();
			Set<String> services = new TreeSet<String>();
			for (Object o : objs) {
				String k = o.toString().split(" ")[0];
				// Removing the 10-character "Alg.Alias." prefix lets aliases count toward their
				// service. For example, "Alg.Alias.MessageDigest.SHA1" becomes
				// "MessageDigest.SHA1", whose text before the first dot, "MessageDigest", is the
				// service.
				if (k.startsWith("Alg.Alias.")== true) {
					k = k.substring(10);
				}
				services.add(k.substring(0, k.indexOf('.')));
			}
			
			int j = 1;
			for (String s : services) {
				Set<String> algs = new TreeSet<String>();
				for (Object o : objs) {
					String k = o.toString().split(" ")[0];
					if (k.startsWith(s + ".")) {
						algs.add(k.substring(s.length() + 1));
					} else if (k.startsWith("Alg.Alias." + s + ".")) {
						// The offset is the length of "Alg.Alias." (10) plus the service name plus
						// its dot. So for "Alg.Alias.MessageDigest.SHA1" the algorithm added is
						// "SHA1".
						algs.add(k.substring(s.length() + 11));
					}
				}
				
				int a = 1;
				for (String name : algs) {
					// One line per algorithm, for example "[P#1:name][S#2:Cipher][A#3:AES]", with
					// 1-based numbering and services and algorithms in sorted TreeSet order.
					providersStr.append("[P#" + (i + 1) + ":" +
								  (p[i].getName()) + "][S#" +
								  (j) + ":" + s + "][A#" +
								  (a++) + ":" + name + "]\n");
				}
				
				j++;
			}
		}
			
		return providersStr.toString();
	}


    /**
     * Public key blob that parsePublicKeyBlob parses on every rsaEncrypt call; the one-argument
     * rsaEncrypt and RequestSigner both use it.
     */
    public static final byte[] rsaPublicKey={ /* RSA_PUBLIC_KEY_BLOB */ };


	public static String toBase64(byte[] bytes) {
		// NO_WRAP keeps the output on one line with no line breaks, so it can be appended directly
		// to the query text built by RequestSigner.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}


    private static PublicKey parsePublicKey(byte[] pubKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        return PublicKeyBlobReader.parsePublicKeyBlob(pubKey);
    }  

    public static byte[] rsaEncrypt(byte[] srcBytes) {
        return rsaEncrypt(srcBytes, rsaPublicKey);
    }

    public static byte[] rsaEncrypt(byte[] srcBytes, byte[] pubKey) {
        byte[] resultBytes = null; 
        try { 
            PublicKey publicKey = parsePublicKey(pubKey); 
            // With PKCS#1 v1.5 padding, each input must be at most the key size in bytes minus 11;
            // RequestSigner passes 32- and 16-byte values.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); 
            cipher.init(Cipher.ENCRYPT_MODE, publicKey); 
            resultBytes = cipher.doFinal(srcBytes); 
        }catch(Exception e) { 
            if(e != null) {
                e.printStackTrace();
            }
        }
        return resultBytes; 
    }  


	public static byte[] randomBytes() {
		int n = 32;
		byte[] tmp = new byte[n];

		for (int i = 0; i < tmp.length; i++) {
			// nextInt(256) yields 0–255, and the cast maps 128–255 to negative bytes, so every
			// byte value is equally likely in the 32-byte result.
			tmp[i] = (byte) SECURE_RANDOM.nextInt(256);
		}

		return tmp;
	}

    /** 用随机字节填充数组 */
    public static void fillRandom(byte[] bytes){
		// A null array is ignored instead of throwing.
		if (bytes == null) {
			return;
		}

		SECURE_RANDOM.nextBytes(bytes);
    }

	public static byte[] aesEncrypt(byte[] srcBytes, byte[] key, byte[] iv) {
        byte[] resultBytes = null; 
        try {
            // AES needs a 16-, 24- or 32-byte key and a 16-byte IV for CBC; RequestSigner supplies
            // 32 and 16 bytes. Any failure returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
           /* Create a block cipher to use the specified key */
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,  new IvParameterSpec(iv));
            resultBytes = cipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
			return null;
        }

        return resultBytes; 
    }  

	public static byte[] aesDecrypt(byte[] srcBytes, byte[] key, byte[] iv) {
        byte[] resultBytes = null; 
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
           /* Create a block cipher to use the specified key */
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,  new IvParameterSpec(iv));
            // A wrong key or IV, or damaged input, usually fails the padding check inside doFinal,
            // and the method then returns null.
            resultBytes = cipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
			return null;
        }

        return resultBytes; 
    }

	/**
  	* gzip raw data (去掉起始10个字节的头部和末尾8个字节)
	*/
	public static byte[] gzipDeflateRaw(byte[] data){
		// A gzip stream starts with a 10-byte header and ends with an 8-byte CRC32 and size
		// trailer. Cutting both leaves the raw deflate data: for example, a 50-byte gzip result
		// yields 32 bytes.
		ByteArrayOutputStream resultOutput = new ByteArrayOutputStream(data.length);
        byte[] resultBytes;
		byte[] output;
		try {
			GZIPOutputStream gzip = new GZIPOutputStream(resultOutput);
			gzip.write(data);
			gzip.close();

			resultBytes = resultOutput.toByteArray();
			
			output= new byte[resultBytes.length -10 -8];
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			for (int i=0; i<output.length; i++){
				// Output index i takes source index i + 10, just past the header.
				output[i]= resultBytes[i+10];
			}

			resultOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

  

	/**
	 * Unlike gzipDeflateRaw, the full gzip stream is kept with its header and trailer; failure
	 * returns null.
	 */
	public static byte[] gzipCompress(byte[] data){
		GZIPOutputStream gzip;
		ByteArrayOutputStream resultOutput = new ByteArrayOutputStream(data.length);
        byte[] resultBytes = null; 

		try {
			gzip = new GZIPOutputStream(resultOutput);
			gzip.write(data);
			gzip.close();

			resultBytes = resultOutput.toByteArray();
			resultOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBytes;
	}

	/**
	解压gzip数据，返回字节
	*/
	public static byte[] gunzipToBytes(byte[] zip){
		GZIPInputStream gzip;
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(zip);  
			// Each chunk is copied as read, so the bytes match the decompressed data. On
			// error, whatever was read so far is returned.
			gzip = new GZIPInputStream(in, 32);  
			// Both the stream's internal buffer and the copy buffer are 32 bytes, so input is
			// decoded in small steps.
			byte[] buf = new byte[32];    
			int len = 0;  
			while((len = gzip.read(buf))!=-1){  
				result.write(buf, 0, len);  
			}  
			gzip.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return result.toByteArray();  
	}



	public static String hexDump(byte[] content){
		StringBuilder result= new StringBuilder();
		int length= content.length;

		for (int i=0; i<length; i++){
				// The format adds a "0X" prefix, and negative bytes print as their unsigned value.
				// For example, {10, -1} gives "0XA 0XFF ", each entry followed by a space.
				result.append( String.format("%#02X ",(byte) content[i]));
		}

		return result.toString();
	}

    public static byte[] rawInflate(byte[] input) {
        byte[] result = null;
        int bufSize = 0;
        
        try {
            // The output buffer is 15 times the input, or 1024 bytes for inputs under 100 bytes. It
            // is filled repeatedly until all output has been read.
            bufSize = input.length >= 100 ? input.length * 15 : 1024;
            
            // nowrap = true reads raw deflate data with no zlib header or checksum, the format
            // produced by rawDeflate and gzipDeflateRaw.
            Inflater decoder = new Inflater(true);
            try {
                decoder.setInput(input);

                byte[] outbuf = new byte[bufSize];
                ByteArrayOutputStream out = new ByteArrayOutputStream(bufSize);
                int n;
                // The loop stops when inflate returns 0, which happens once the stream is finished
                // or the input runs out.
                while ((n = decoder.inflate(outbuf)) > 0) {
                    out.write(outbuf, 0, n);
                }
                int len = out.size();

                // An empty result is reported as null, the same as a DataFormatException.
                if (len > 0) {
                    result = out.toByteArray();
                }
            } finally {
                decoder.end();
            }
        } catch(DataFormatException ex) {
            ex.printStackTrace();
        }
        
        return result;
    }

    public static byte[] rawDeflate(byte[] input) {
        if (input == null) {
            return null;
        }
        
        byte[] result = null;
        int bufSize = 0;
        
		// output buffer size estimated from input length
        if (input.length >= 100)
            bufSize = input.length * 3;
        else
            bufSize = 1024; 
			
		byte[] outbuf = new byte[bufSize];

        // Level 8 with nowrap = true writes raw deflate data without zlib header or checksum,
        // matching what rawInflate reads.
        Deflater coder = new Deflater(8, true);
        coder.setInput(input);
        coder.finish();
        // A single deflate call writes at most bufSize bytes. For example, 50 input bytes get a
        // 1024-byte buffer and 1000 input bytes get 3000.
        int len = coder.deflate(outbuf);
        coder.end();
		
        // A zero-length output gives null; otherwise only the written bytes are copied.
        if (len > 0) {
            result = copyRange(outbuf, 0, len); 
        }

        return result;
    }

    public static byte[] copyRange(byte[] input, int from, int end) {
        // Returns null for a reversed range, a negative start or null input. end is then clipped
        // to the array length: for example, copyRange of a 10-byte array from 4 to 20 gives 6
        // bytes starting at index 4.
        if (end < from || from < 0 || input == null) {
            return null;
        }
        
        end = Math.min(end, input.length);
        
        int size = end - from;
        byte[] result = new byte[size];
        
        for (int i = 0; i < size; i++) {
            int idxFrom = i + from;
            
            if (i == 0) {
                // Logs the start index once per copy.
                Logger.verbose("from:" + idxFrom); 
            }
            
            result[i] = input[idxFrom];
        }
        
        return result;
    }
}
