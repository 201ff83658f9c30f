/*
 * Sits between callers and the crypto library. File or FileStream arguments are buffered on output
 * and passed to the inherited crypto object together with one device Entity from
 * DeviceEntityProvider. The constructor sets up crypto and the Entity before any stream is built,
 * and getInstance constructs only once under a lock. openInput and openOutput serve the generic
 * CryptoStore entry points by delegating to the create methods. The openInternal methods route
 * Context-managed private files through the wrap methods.
 */
package sreader.sogou.mobile.base.prefs;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.facebook.crypto.Entity;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Singleton that opens files as encrypting or decrypting streams with crypto and the
 * device Entity. Stream methods return null on failure; the openInternal methods throw instead.
 */
public class EncryptedStreamFactory extends CryptoStore<File, OutputStream, InputStream> {

	/**
	 * Set once in initEntity and shared by every stream this instance creates.
	 */
	private Entity entity = null;
	private static EncryptedStreamFactory instance = null;

	@Override
	public Object openInput(Object param) {
		// param must be a File; any other type fails the cast with ClassCastException.
		return createInputStream((File) param);
	}

	@Override
	public Object openOutput(Object param) {
		return createOutputStream((File) param);
	}

    private EncryptedStreamFactory(Context context) {
		initEntity(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    /** 
	 * 单例模式
	 */
	public synchronized static EncryptedStreamFactory getInstance(Context context) {
		if(instance == null) {
			instance = new EncryptedStreamFactory(context);
		}

		return instance;
	}

    /** 初始化加密组件并获取加密实体 */
	private void initEntity(final Context context) {
		getCrypto(context);
        //如果entity为空 实例化DeviceEntityProvider 并获得加密实体
		if(entity == null) {
            // The Entity comes from the DeviceEntityProvider singleton, so all streams from this
            // factory use the same Entity for the life of the process.
            entity = DeviceEntityProvider.getInstance(context).getEntity();
        }
	}
	
	/**
	 * 打开文件并返回加密输出流
	 */
    public OutputStream createOutputStream(File f){
        OutputStream out = null;
        FileOutputStream fileStream = null;

        try {

            fileStream = new FileOutputStream(f);
            // The buffer sits below the cipher stream, so ciphertext reaches the file in buffered
            // chunks. The caller owns the returned stream and must close it.
            BufferedOutputStream buff = new BufferedOutputStream(fileStream);
            out = crypto.getCipherOutputStream(buff, entity);

        } catch (Exception e) {
            e.printStackTrace(); 
            // On failure, the file stream opened above is closed so its descriptor does not leak,
            // and null is returned. If opening the file itself failed, fileStream is still null
            // and closeQuietly does nothing.
            closeQuietly(fileStream);
        }

        return out;
    }
	
	/**
	 * 打开文件并返回解密输入流
	 */
    public InputStream createInputStream(File f){
		InputStream in = null;
		FileInputStream fileStream = null;

		try {
			fileStream = new FileInputStream(f);
            in = crypto.getCipherInputStream(fileStream, entity);
		} catch (Exception e) {
			e.printStackTrace(); 
			closeQuietly(fileStream);
		}

		return in;
	}

	/**
	 * Closes c if it is non-null and discards any IOException; it is used only on error paths
	 * where the first exception has already been printed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
	
	/**
	 * 将文件输出流包装为加密输出流
	 */
	public OutputStream wrapOutputStream(FileOutputStream fileStream){
        OutputStream out = null;
        try { 
            // Unlike createOutputStream, the given stream is not closed when wrapping fails, so it
            // stays the caller's to close.
            BufferedOutputStream buff = new BufferedOutputStream(fileStream);
            out = crypto.getCipherOutputStream(buff, entity);
        } catch (Exception e) {
            e.printStackTrace(); 
        }

        return out;
    }
	
	/**
	 * 将文件输入流包装为解密输入流
	 */
	public InputStream wrapInputStream(FileInputStream fileStream){
		InputStream in = null;

		// As with wrapOutputStream, a failure returns null and leaves the passed stream open for
		// the caller.
		try {
            in = crypto.getCipherInputStream(fileStream, entity);
		} catch (Exception e) {
			e.printStackTrace(); 
		}

		return in;
	}

	/**
	 * 打开内部存储的文件并调用wrapInputStream()返回解密输入流
	 */
    public InputStream openInternalInput(Context context, String path) throws FileNotFoundException{
		try {
        	// Context.openFileInput resolves path inside the app's private files directory. A
        	// missing file is rethrown with a generic message, while a wrapping failure still
        	// yields null rather than an exception.
        	return wrapInputStream(context.openFileInput(path));
		} catch (FileNotFoundException e) {
            throw new FileNotFoundException("file not found");
        }
    }

	/**
	 * 以给定模式打开内部存储的文件并调用wrapOutputStream()返回加密输出流
	 */
    public OutputStream openInternalOutput(Context context, String path, int mode) throws FileNotFoundException{
		try {
        	// mode goes straight to Context.openFileOutput; for example, Context.MODE_PRIVATE
        	// replaces any existing file and Context.MODE_APPEND adds to it.
        	return wrapOutputStream(context.openFileOutput(path, mode)); 
		} catch (FileNotFoundException e) {
			throw new FileNotFoundException("file not found");
        }
    }
}
