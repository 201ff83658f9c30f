/*
 * Installs itself as the process-wide default uncaught-exception handler and turns crashes, caught
 * throwables passed to report, and new ANR traces into zipped report files in a "sreader" folder
 * under the app's files directory. Each report fills the shared crashInfo Properties with device
 * fields and a stack trace, stores them as a .cr file, and zips that file into a .crzip. Crash
 * zips also hold a logcat dump; ANR zips also hold the system trace file. collectAndSendReports
 * builds any pending ANR report and then uploads every .crzip found, off the calling thread. init
 * must run before any report is written, because all file writes go through the stored context.
 */
package sogou.mobile.sreader;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.elberia.webkit.AwpEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.util.CrashFileUploader;
import sreader.sogou.mobile.base.util.FileUtils;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.RxActionManagerImpl;

/**
 * Single instance; uncaughtException, reportWithInfo and createAnrReport synchronize on it, so
 * these never edit crashInfo at the same time.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * When true, handleException prints every uncaught stack trace to stderr before writing the
	 * report.
	 */
	public static final boolean DEBUG = true;
	
	public static final String TAG = "CrashHandler";
	
	private static CrashHandler INSTANCE = new CrashHandler();
	
	/**
	 * Read when INSTANCE is built during class initialization, before init replaces the default,
	 * so it keeps the earlier handler for delegation; it may be null.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();
	
	/**
	 * Shared by every report; keys such as STACK_TRACE carry into later reports until
	 * overwritten.
	 */
	private Properties crashInfo = new Properties();
	
	private Context context;
	
	/**
	 * Last timestamp used in a crash file name. Two reports in the same millisecond, say 1000, get
	 * crash-1000 and crash-1001, so names do not collide.
	 */
	private long lastReportTime = Long.MIN_VALUE;
	
	/**
	 * Newest ANR trace modification time seen by findAnrTraceFile; createAnrReport saves it to
	 * prefs so the same trace is not reported twice.
	 */
	private long lastAnrModifiedTime = Long.MIN_VALUE;
	
	private CrashHandler() {
	}
	
	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Must be called before any crash can be handled, since writes use this context.
	 */
	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public synchronized void uncaughtException(Thread thread, Throwable ex) {
		// Delegates only when handleException returns false; true means the crash was consumed
		// here and the earlier handler never sees it.
		if (!handleException(thread, ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Returns true for a null throwable or a known child-thread crash (swallowed), and false after
	 * writing a normal report, so the caller passes the crash on.
	 */
	private boolean handleException(Thread thread, Throwable ex) {
		boolean doNothing = true;
		
		if (ex == null) {
			return true;
		}

		try {
			// JUST DEBUG
			if (DEBUG) {
				ex.printStackTrace();
			}
			collectDeviceInfo(context);
			try{
				// Only crashes off the main thread can be swallowed; a main-thread crash always
				// gets a report without CRASH_TYPE and then goes to the earlier handler.
				if (thread.getId() != Looper.getMainLooper().getThread().getId()){// known crashes in child threads are recorded and swallowed
					final StackTraceElement[] elements = ex.getStackTrace();
					int depth = elements.length;
					// Top frame of the stack; an empty stack trace throws here, the inner catch
					// absorbs it, and the crash is reported normally.
					String lastSt = elements[0].toString();
					String stackTrace = elements[depth - 1].toString();
					String exMessage = ex.getMessage();
					// String concatenation yields "null" when there is no cause, so cause itself
					// is never null.
					String cause = ex.getCause() + "";
					String scStack =  "";
					if (elements.length >= 2) {
						 scStack = elements[1].toString();
					}
					Logger.info("crashHandler", "cause = " + cause + ";firstStack = " + lastSt + ";exMessage = " + exMessage);
					// A match writes a DEBUG-tagged report and returns true, so only the crashing
					// thread ends and the earlier handler is skipped.
					if (lastSt.startsWith("com.evrovan.map")
							|| lastSt.startsWith("com.evrovan.plus")
							|| (exMessage != null && exMessage.startsWith("java.lang.SecurityException"))
							|| (exMessage != null && exMessage.startsWith("android.webkit"))
							|| (exMessage != null && exMessage.startsWith("org.geometerplus"))
							|| (cause != null && (cause.contains("com.android.org.chromium.content.common.ProcessInitException")))){
						writeCrashReport(ex, true);
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached for main-thread crashes, unmatched child-thread crashes, or when matching
			// itself threw.
			writeCrashReport(ex, false);
			doNothing = false;
		} catch (Exception e) {
			// Any failure while reporting still returns false, so the earlier handler gets the
			// crash.
			doNothing = false;
		}
		return doNothing;
	}
	
	public void report(Throwable ex) {
		reportWithInfo(ex, null);
	}
	
	/**
	 * EXTRA_INFO is added only for non-empty info and removed in finally, so it never carries into
	 * later reports even if writing fails.
	 */
	public synchronized void reportWithInfo(Throwable ex, String info) {
		if (!TextUtils.isEmpty(info)) {
			crashInfo.put("EXTRA_INFO", info);
		}
		collectDeviceInfo(context);
		try {
			writeCrashReport(ex, true);
		} finally {
			crashInfo.remove("EXTRA_INFO");
		}
	}

	/**
	 * Runs createAnrReport and then sendCachedReports on the schedulers from
	 * ThreadTransformers.newThreadToNewThread. Errors reach the second action, which logs them,
	 * and the subscription is registered under TAG.
	 */
	public void collectAndSendReports() {
		Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>(){
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				createAnrReport(context);
				// Emits a placeholder so the upload step runs whether or not an ANR report was
				// made.
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		});
		
		Subscription subscription =
			observable.compose(ThreadTransformers.<Object>newThreadToNewThread())
			.subscribe(new Action1<Object>() {
				@Override
				public void call(Object files) {
					try {
						sendCachedReports(context);
					} catch (IOException e) {
						// Action1.call cannot declare IOException, so it is rethrown unchecked.
						throw new RuntimeException(e);
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable arg0) {
					handleError(arg0);
				}
				
				public void handleError(Throwable throwable){
					Logger.error(CrashHandler.this.getClass().getName(), throwable.getMessage());
				}
			});
		RxActionManagerImpl.get().add(TAG, subscription);
	}
	
	private void sendCachedReports(Context context) throws IOException {
		Logger.flush();
		
		// Includes every .crzip still present, including those from earlier sessions; a missing or
		// empty folder means nothing to upload.
		File[] files = listReportFiles(context);
		
		if (files == null || files.length == 0) {
			return;
		}
		
		CrashFileUploader.uploadCrashFiles(files);
	}
	
	/**
	 * Reports the newest unseen system trace that mentions this package. It stores up to 50 of its
	 * lines as STACK_TRACE (the key stays in crashInfo afterwards), writes anr-<ms>.cr, and zips
	 * the trace and .cr into sreader. Returns the zip, or null.
	 */
	private synchronized File createAnrReport(Context context){
		File anrFile = null;
		try{
			collectDeviceInfo(context);
			anrFile = findAnrTraceFile(context, "/data/anr/", "traces");

			// Returning here leaves the saved modification time unchanged.
			if (anrFile == null || !anrFile.exists()){
				return null;
			}

			String anrTrace = readAnrTrace(anrFile, context);
			// A trace without the package name in its first five lines yields null before the time
			// is saved, so the same trace is read again next run.
			if (TextUtils.isEmpty(anrTrace)) {
				return null;
			}

			crashInfo.put("STACK_TRACE", anrTrace);
			String crFileName = "anr" + "-" + System.currentTimeMillis() + ".cr";
			FileOutputStream trace = this.context.openFileOutput(crFileName,
					Context.MODE_PRIVATE);
			crashInfo.store(trace, "");
			trace.flush();
			trace.close();

			String crAbsPath = this.context.getFilesDir().getPath()
					+ File.separator + crFileName;

			File crFile = null;
			File[] fileArr = null;
			crFile = new File(crAbsPath);
			if (crFile.exists())
				fileArr = new File[] { anrFile, crFile };
			else
				fileArr = new File[] { anrFile };

			// Separate clock read, so this name can differ from the .cr name.
			String crzipFileName = "anr" + "-" + System.currentTimeMillis()
					+ ".crzip";

			String crzipDirPath = this.context.getFilesDir().getPath()
					+ File.separator + "sreader" + File.separator;
			File crzipDir = new File(crzipDirPath);
			if (!crzipDir.exists()) {
				crzipDir.mkdirs();
			}
			String crzipFileAbsPath = crzipDir.getPath() + File.separator
					+ crzipFileName;

			File crzipFile = new File(crzipFileAbsPath);
			ScreenUtils.zipFiles(fileArr, crzipFile);
			anrFile = crzipFile;

		}catch(Exception e){
			//failed create anr report file 
			anrFile = null;
			Logger.error(TAG, "create anr report file failed");
			return anrFile;
		}
		
		
		// Saved only after a zip was made, so a failed attempt is retried on the next run.
		try{
			AppPrefs.putLong("anr_file_last_modified_time", lastAnrModifiedTime,
					context);
		}catch(Exception e){
			//failed create anr report file 
			Logger.error(TAG, "create anr report file failed");
		}				
		
		return anrFile;
	}
	
	/**
	 * Same folder that writeCrashReport and createAnrReport zip into: files directory plus
	 * "sreader". Returns null when it does not exist.
	 */
	private File[] listReportFiles(Context context) {
		File reportDir = new File(context.getFilesDir() + File.separator
				+ "sreader" + File.separator);
		if (!reportDir.exists()) {
			return null;
		}
		
		File[] files = reportDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".crzip");
			}
		});
		
		return files;
	}
	
	/**
	 * When d is true the report is tagged CRASH_TYPE=DEBUG; otherwise any earlier tag is removed.
	 * Returns the zip path, or null if any step failed.
	 */
	private String writeCrashReport(Throwable ex, boolean d) {
		String reportPath = null;
		if (d) {
			crashInfo.put("CRASH_TYPE", "DEBUG");
		} else {
			crashInfo.remove("CRASH_TYPE");
		}
		StringWriter error = new StringWriter();
		PrintWriter pw = new PrintWriter(error);
		ex.printStackTrace(pw);
		
		// Appends each cause's own full trace after the main one, which already includes its
		// "Caused by" sections.
		for (Throwable throwable = ex.getCause(); throwable != null; throwable = throwable
				.getCause())
			throwable.printStackTrace(pw);
		
		String stack = error.toString();
		pw.close();
		
		crashInfo.put("STACK_TRACE", stack);
		try {
			long timestamp = Math.max(System.currentTimeMillis(), lastReportTime + 1);
			lastReportTime = timestamp;
			String crFileName = "crash" + "-" + timestamp + ".cr";
			FileOutputStream trace = this.context.openFileOutput(crFileName,
					Context.MODE_PRIVATE);
			crashInfo.store(trace, "");
			trace.flush();
			trace.close();
			
			String crAbsPath = this.context.getFilesDir().getPath()
					+ File.separator + crFileName;
			
			File crFile = new File(crAbsPath);
			
			if (crFile.exists()) {
				List<File> fileList = new ArrayList<File>();
				fileList.add(crFile);
				
				// Logcat file shares the report's timestamp and is left out of the zip when the
				// dump fails.
				File dumpLogcatFile = dumpLogcat(timestamp);
				if (dumpLogcatFile != null && dumpLogcatFile.exists()) {
					fileList.add(dumpLogcatFile);
				}

				File[] fileArr = new File[fileList.size()];
				fileList.toArray(fileArr);
				
				String crzipFileName = "crash" + "-" + timestamp + ".crzip";
				
				// The .cr file's parent is the files directory, so the zip lands in the folder
				// listReportFiles scans.
				String crzipDirPath = crFile.getParent() + File.separator
						+ "sreader" + File.separator;
				File crzipDir = new File(crzipDirPath);
				if (!crzipDir.exists()) {
					crzipDir.mkdirs();
				}
				String crzipFileAbsPath = crzipDir.getPath() + File.separator
						+ crzipFileName;
				
				File crzipFile = new File(crzipFileAbsPath);
				ScreenUtils.zipFiles(fileArr, crzipFile);
				reportPath = crzipFileAbsPath;
			}
		} catch (Exception e) {
			Logger.error(TAG, "an error occured while writing report file...", e);
		}
		return reportPath;
	}
	
	private File dumpLogcat(long timestamp) {
		File file = null;
		try {
			// Any Throwable, from the file path or from running logcat, yields null so the crash
			// report still goes ahead.
			file = new File(context.getExternalFilesDir("logcat"), timestamp + ".logcat");
			FileUtils.writeStreamToFile(Runtime.getRuntime().exec("logcat -d").getInputStream(), file);
		} catch (Throwable e) {
			file = null;
		}
		return file;
	}
	
	/**
	 * Picks the most recently modified regular file whose path contains the pattern and is newer
	 * than the saved time. Example: saved time 500 and files at 400 and 700 pick 700 and record
	 * 700. If none is newer, null is returned and the saved time is kept. An unreadable directory
	 * leaves lastAnrModifiedTime as it was.
	 */
	private File findAnrTraceFile(Context context, String anrTraceDir, final String fileNamePattern) {
		File anrTraceFile = null;
		File file = new File(anrTraceDir);
		File[] list = file.listFiles(new FileFilter() {

			@Override
			public boolean accept(File file) {

				if (file.isFile()) {// filter directories
					if (file.getPath().contains(fileNamePattern)) {// filter
																	// file path
																	// name
						return true;
					}
				}
				return false;
			}
		});
		if (list != null) {
			// Long.MIN_VALUE on first use, so any trace file qualifies.
			long lastModified = AppPrefs.getLong2("anr_file_last_modified_time", context,  Long.MIN_VALUE);
			for (File f : list) {
				if (f.lastModified() > lastModified) {
					lastModified = f.lastModified();
					anrTraceFile = f;
				}
			}
			lastAnrModifiedTime = lastModified;
		}
		return anrTraceFile;
	}
	
	private String readAnrTrace(File anrFile, Context context) {
		String anrMsg = null;
		try {
			FileInputStream is = new FileInputStream(anrFile);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			StringBuilder builder = new StringBuilder();
			// Checks only the first five lines for the package name. Past end of file, readLine
			// returns null, which is appended as the text "null".
			for (int i = 0; i < 5; i++) {
				builder.append(br.readLine() + "\n");
			}

			if (builder.toString().contains(context.getPackageName())) {
				// Reads up to 45 more lines, for 50 in total.
				for (int i = 5; i < 50; i++) {
					builder.append(br.readLine() + "\n");
				}

				anrMsg = builder.toString();
			}
			is.close();
			br.close();
		} catch (Exception e) {
			Logger.error(TAG, "get anr info from anr file failed");
		}

		return anrMsg;
	}

	/**
	 * Rewrites the same keys on each call, so values such as the network type are current for each
	 * report. If one getter throws, the keys already written stay and the rest are skipped.
	 */
	public void collectDeviceInfo(Context context) {
		try {
			crashInfo.put("APP_NAME", "SREADER");
			crashInfo.put("VERSION_NAME", "2.0.1");
			crashInfo.put("VERSION_CODE", "114411");
			crashInfo.put("MODEL", Build.MODEL);
			crashInfo.put("CHANNEL", ScreenUtils.getChannel());
			crashInfo.put("ANDROID_ID", ScreenUtils.getAndroidId());
			crashInfo.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
			crashInfo.put("NETWORK", ScreenUtils.getNetworkTypeName());
			crashInfo.put("BUILD_NUMBER", ScreenUtils.getBuildNumber());
			// "true" when AwpEnvironment has shared statics.
			crashInfo.put("IS_AWP", String.valueOf(AwpEnvironment.getInstance().
					getSharedStatics() != null));
		} catch (Exception e) {
			Logger.error("CrashHandler", "Error while collect package info", e);
		}
	}
	
	/**
	 * Copies every declared Build field into crashInfo through reflection, so they appear in all
	 * later reports. A field that fails to read or is null is logged and skipped, and the whole
	 * map is logged after each field.
	 */
	public void collectBuildInfo() {
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				crashInfo.put(field.getName(), field.get(null).toString());
				Logger.info(crashInfo.toString());
			} catch (Exception e) {
				Logger.error("CrashHandler", "Error while collect crash info", e);
			}
		}
	}
}
