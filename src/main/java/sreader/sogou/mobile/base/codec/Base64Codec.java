/*
 * Base64 without line wrapping; the int argument is ignored. String decrypt decodes the text
 * directly. String encrypt first turns it into default-charset bytes.
 */
package sreader.sogou.mobile.base.codec;

import android.util.Base64;

public class Base64Codec extends Codec{
	public Base64Codec() {
        
    }
    
	@Override
    public byte[] encrypt(byte[] src, int method) {
        return Base64.encode(src, Base64.NO_WRAP);
    }
	
	@Override
	public byte[] encrypt(String src, int method) {
		return encrypt(src.getBytes(), method);
	}

    @Override
    public byte[] decrypt(byte[] src, int dummy) {
        return Base64.decode(src, Base64.NO_WRAP);
    }
    
    @Override
    public byte[] decrypt(String src, int method) {
    	return Base64.decode(src, Base64.NO_WRAP);
    }
}
