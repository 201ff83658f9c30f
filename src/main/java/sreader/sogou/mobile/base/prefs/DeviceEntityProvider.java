/*
 * Derives a per-device Entity for the crypto library. The constructor builds a UUID string from
 * the telephony device ID, SIM serial and Android ID, and stores the package name. getEntity then
 * lazily turns these into an Entity built from an uppercase MD5 hex string. A single static
 * instance is kept through getInstance, so the Context passed on the first call decides the stored
 * values.
 */
package sreader.sogou.mobile.base.prefs;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dodola.rocoo.Hack;
import com.facebook.crypto.Entity;

import sreader.sogou.mobile.base.codec.Codec;
import sreader.sogou.mobile.base.codec.Codec.CodecType;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceEntityProvider implements EntityProvider {
	private static DeviceEntityProvider instance= null;
	/** 由设备信息生成的UUID字符串 */
	String deviceUuid;
	/** 应用包名 */
	String packageName;
	/**
	 * Built on the first getEntity call and reused for every later call.
	 */
	Entity entity = null;
	/** 密钥secret */
    String secretSeed = "YOUR_SECRET_SEED";

	/** 获取上下文环境初始化参数 */
	private DeviceEntityProvider(Context context) {
		loadDeviceInfo(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/** 加载设备的UUID和包名 */
	private void loadDeviceInfo(Context context) {
        deviceUuid = buildDeviceUuid(context);
        packageName = context.getPackageName();
    }
	
	/** 获取deviceID, simSerialNumber和Android_Id并对其做转换 */
	private static String buildDeviceUuid(Context context){
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Concatenating with "" turns a null result into the text "null" instead of throwing, so
        // hashCode below always has a string to work on.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = ""
                + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the most significant 64 bits of the UUID. The device ID hash
        // is shifted into the upper half of the least significant 64 bits and combined by OR with
        // the SIM serial hash.
        long a= androidId.hashCode();
        long b= ((long)(tmDevice.hashCode()))<<32 | ((long)tmSerial.hashCode());
        java.util.UUID deviceUuid = new UUID(a, b); 

        return deviceUuid.toString();
    }

	/** 获取本类唯一实例 */
	public static synchronized DeviceEntityProvider getInstance(Context context) {
		if(instance == null) {
			instance = new DeviceEntityProvider(context);
		}
		return instance;
	}

	@Override
	public Entity getEntity() {
        if (entity == null) {
            entity = new Entity(buildEntitySecret(this.deviceUuid, this.packageName, this.secretSeed));
        }

        return entity;
    }

	/** 获得密钥 */
	private String buildEntitySecret(final String deviceUid, final String packageName, final String seed) {
		// Three encodings of the device UUID bytes are concatenated, and the MD5 hex of that text
		// becomes the Entity secret.
		Codec dec = Codec.create(CodecType.BASE64);
				
		String encString = new String(dec.encrypt(deviceUid.getBytes(), (int) Math.random() * 100));
		String encString2=new String(dec.encrypt(deviceUid.getBytes(), (int) Math.random() * 100));
		String encString3=new String(dec.encrypt(deviceUid.getBytes(), (int) Math.random() * 100));
		String newString=encString + encString2 + encString3;
		
		return md5Hex(newString);
	}
	
	/** 对字符串做MD5转换 */
    private String md5Hex(String str){
        MessageDigest messageDigest = null;
        try {
            // If MD5 is unavailable, the method returns null instead of a hex string.
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        // Each byte is masked to 0–255 and written as two hex digits, with values below 16 padded
        // by a leading zero. For example, 0x0A becomes "0a", so 16 digest bytes give 32
        // characters, which are uppercased at the end.
        for (int i = 0; i < byteArray.length; i++) {      
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1){
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString().toUpperCase();
    }
	
}
