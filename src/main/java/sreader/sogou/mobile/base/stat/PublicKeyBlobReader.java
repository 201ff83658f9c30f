/*
 * Turns a little-endian RSA public key blob, read from a byte array or a file, into a Java
 * PublicKey, and can print the key's size, modulus, exponent and encoded form. loadPublicKeyFile
 * reads the file and hands the bytes to parsePublicKeyBlob, which checks the header, reads bit
 * length, exponent and modulus, reverses the modulus to big-endian and builds the key through
 * KeyFactory. Failures come back as null, not as exceptions. keySize is static state set during
 * parsing and read by printPublicKeyInfo, so it reflects the last blob parsed.
 */
package sreader.sogou.mobile.base.stat;

import com.dodola.rocoo.Hack;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * 负责解析 PUBLICKEYBLOB 格式的公钥
 */
class PublicKeyBlobReader {
    /**
     * Bit length of the most recent blob that got past the header checks; shared by all callers,
     * not kept per key.
     */
    private static int keySize = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Expects the blob path and an optional output path; with two arguments the
     * SubjectPublicKeyInfo encoding is also written to the second file. The keySize printed here
     * is the value set by the loadPublicKeyFile call just above.
     */
    public static void printPublicKeyInfo(String[] args) {
        if (args.length != 1 && args.length != 2) {
            System.out.println("Usage: java  MSKeytoJkey <PUBLICKEYBLOB file>  [SubjectPublicKeyInfo_pubkey]");
        } else {
            RSAPublicKey pubKey = (RSAPublicKey) loadPublicKeyFile(args[0]);
            if (pubKey != null) {
                System.out.println("\n---- Public key data for '" + args[0] + "' ----");
                System.out.println("RSA keysize:  " + keySize + " bits");
                BigInteger modulus = pubKey.getModulus();
                System.out.println("\nModulus: (base 10)\n" + modulus.toString());
                System.out.println("\nModulus: (hex)");
                printHex(modulus.toByteArray());
                BigInteger pubExponent = pubKey.getPublicExponent();
                System.out.println("\nPublic Exponent:\n" + pubExponent.toString());
                System.out.println("\nSubjectPublicKeyInfo encoding:");
                printHex(pubKey.getEncoded());
                if (args.length == 2) {
                    try {
                        FileOutputStream fout = new FileOutputStream(args[1]);
                        fout.write(pubKey.getEncoded());
                        fout.close();
                        System.out.println("Wrote SubjectPublicKeyInfo file '" + args[1] + "'");
                    } catch (IOException ioe) {
                        System.err.println(ioe);
                    }
                }
            } else {
                System.out.println("FAILED to get PublicKey");
            }
        }
    }

    /**
     * Returns null when the file doesn't exist, when reading throws, or when the bytes don't
     * parse. The buffer is sized from the file length and filled by one read call.
     */
    public static PublicKey loadPublicKeyFile(String filename) {
        File f = new File(filename);
        FileInputStream fis = null;
        PublicKey pubKey = null;

        if (f.exists()) {
            int len = (int) f.length();
            byte[] encKey = new byte[len];
            try {
                fis = new FileInputStream(f);
                fis.read(encKey, 0, len);
                fis.close();
                pubKey = parsePublicKeyBlob(encKey);
            } catch (IOException io) {
            }
        }
        return pubKey;
    }

    public static PublicKey parsePublicKeyBlob(byte[] encKey) {
        PublicKey pubKey = null;
        DataInputStream stream = null;
        KeyFactory factory = null;

        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(encKey);
            stream = new DataInputStream(inStream);

            // The header must be bytes 6 and 2 followed by a zero 16-bit field; the || stops
            // reading at the first mismatch.
            if ((stream.readByte() != 6 || stream.readByte() != 2 || stream.readShort() != 0)) {
                stream.close();
                return null;
            }

            int type = 0;
            // Builds a 32-bit little-endian value: bytes 00 A4 00 00 give 0x00 + 0xA4*256 =
            // 0xA400. Only the two values checked below are accepted.
            for (int i = 0; i < 4; i++) {
                int n = (int) Math.pow(256, i);
                type += n * stream.readUnsignedByte();
            }
            if (type != 0x0000a400 && type != 0x00002400) {
                stream.close();
                return null;
            }

            // The next four bytes must spell RSA1 in order.
            StringBuffer keyType = new StringBuffer(4);
            for (int i = 1; i <= 4; i++) {
                keyType.append((char) stream.readByte());
            }
            if (!keyType.toString().equals("RSA1")) {
                stream.close();
                return null;
            }

            int nbits = 0;
            for (int i = 0; i < 4; i++) {
                int n = (int) Math.pow(256, i);
                nbits += n * stream.readUnsignedByte();
            }

            int pubExp = 0;

            // The exponent is little-endian too: bytes 01 00 01 00 give 1 + 0 + 1*65536 = 65537.
            for (int i = 0; i < 4; i++) {
                int n = (int) Math.pow(256, i);
                pubExp += n * stream.readUnsignedByte();
            }

            keySize = nbits;
            // The modulus is nbits/8 bytes, for example 128 bytes for 1024 bits; a shorter read
            // returns null.
            byte[] modulus = new byte[(nbits / 8)];
            if (stream.read(modulus) != (nbits / 8)) {
                stream.close();
                return null;
            }

            // The blob stores the modulus least significant byte first while BigInteger expects
            // most significant first; signum 1 keeps a set top bit from making the value negative.
            reverseBytes(modulus);
            RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(pubExp));
            factory = KeyFactory.getInstance("RSA");
            pubKey = factory.generatePublic(pubKeySpec);
        } catch (Exception e) {
        } finally {
            // Any exception, from a truncated blob to a KeyFactory error, leaves pubKey null;
            // closing is wrapped as well so nothing escapes.
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
        return pubKey;
    }

    // little to big and then big to little endian
    private static void reverseBytes(byte[] obj) {
        byte tempByte;

        int osize = obj.length;
        // Swaps bytes from both ends toward the middle in place; with an odd length the middle
        // byte stays, so [1,2,3] becomes [3,2,1].
        for (int i = 0; i < (osize / 2); i++) {
            tempByte = obj[i];
            obj[i] = obj[(osize - i - 1)];
            obj[(osize - i - 1)] = tempByte;
        }
    }

    /**
     * Prints each byte as two uppercase hex digits and a space, 16 per line; byte -1 becomes 255
     * and prints FF, byte 5 prints 05.
     */
    private static void printHex(byte[] pub) {
        for (int line = 1; line <= pub.length; line++) {
            int b = (int) pub[line - 1];
            if (b < 0) {
                b = 256 + b;
            }
            if (b < 16) {
                System.out.print("0" + Integer.toHexString(b).toUpperCase() + " ");
            } else {
                System.out.print(Integer.toHexString(b).toUpperCase() + " ");
            }
            if (line % 16 == 0)
                System.out.println();
        }
        // Ends the last partial line; when the length is a multiple of 16 this adds an empty line.
        System.out.println();
    }
}
