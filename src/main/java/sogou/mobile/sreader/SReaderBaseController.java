/*
 * Abstract base for the main screen controller: attach() stores the activity, fragment manager and
 * container that later calls draw into, and subclasses supply tab switching, layout and view-mode
 * changes. Back and menu keys go first to one key-owner view (the search view or loading panel),
 * then to leaving edit mode, then to the current fragment's view. The download service is bound
 * once the main looper is idle, and its progress, finish and no-data callbacks are rebroadcast as
 * intents from the activity. A soft-referenced activity stack tracks pushed activities, and static
 * fields hold the search view, loading panel and a pending restart tab shared across instances.
 */
package sogou.mobile.sreader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

import org.geometerplus.android.fbreader.SReaderDownload.IDownLoadCallback;
import org.geometerplus.android.fbreader.SReaderDownload.SReaderDownInterface;
import org.geometerplus.fbreader.book.ChapterDownBean;
import org.geometerplus.fbreader.book.DownLoadService;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

import sogou.mobile.sreader.ui.MainTab;
import sogou.mobile.sreader.ui.NetSearchView;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.LoadingDialog;
import sreader.sogou.mobile.base.update.ApkDownloadLauncher;
import sreader.sogou.mobile.base.update.VersionDetectHandler;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.h5.H5CookieHelper;
import sreader.sogou.mobile.network.FontsDownLoader;
import sreader.sogou.mobile.network.RxActionManagerImpl;

public abstract class SReaderBaseController {
	/**
	 * 阅读器使用的VM定义
	 * 
	 */
	public enum ViewMode {
		NORMAL(true), // 正常显示
        EDIT(false);  // 编辑模式
		
		private boolean showsChrome;
		ViewMode(boolean showsChrome) {
			this.showsChrome = showsChrome;
		}
		public boolean getShowsChrome() { return showsChrome; }
		
		/**
		 * Any ordinal other than NORMAL's, out-of-range ones included, maps to EDIT.
		 */
		public static ViewMode fromOrdinal(int ordinal) {
			return ordinal == NORMAL.ordinal() ? NORMAL : EDIT;
		}
	}
	
	public ViewMode viewMode = ViewMode.NORMAL;
	
	/**
	 * restartToTab calls onActivated on this without a null check, so it must be set before any
	 * restart.
	 */
	protected static SReaderBaseController current ;
	
	protected SReaderMainActivity activity;
	protected FragmentManager fragmentManager;
    protected ViewGroup container;
	protected BaseFragment mainFragment;
    protected BaseFragment secondaryFragment;
	// 如果需要重启到某个Tab, 将要重启的Tab赋值到此处, 退出应用前需要置空.
	public static MainTab pendingTab = null;
	/**
	 * Set to true by every restartToTab call, even when no tab is given.
	 */
	public static boolean restartPending = false;
	
	public static String modeKey = "mode_key";
	
	// 导致键盘事件在哪里被处理, 该View接受键盘事件, 
	private View keyOwner;
    /**
     * Static, so one search view is reused across controllers and re-added to the current
     * container on each showSearch.
     */
    private static NetSearchView netSearchView;
    /**
     * Set to null by dismissPopup; showPopup builds a new one when it is null or belongs to
     * another activity.
     */
    private static LoadingDialog popupPanel;
	
	// 下载服务
	private SReaderDownInterface downloadService;
    
	/**
	 * Counts back presses within a 1.5 second window; onBackPressed schedules the reset to 0.
	 */
	int backPressCount = 0;

    /**
     * 活动栈栈
     */
    private Stack<SoftReference<Activity>> activityStack = new Stack<SoftReference<Activity>>();

	// 下载下载监听回调
	private IDownLoadCallback downloadCallback = new IDownLoadCallback.Stub() {

		// Runs on a binder thread; it only builds an intent with the bid, percent and chapter
		// list, cast to ArrayList for the parcelable extra, and broadcasts it.
		public void notifyProgress(long bid, int percent,
				List<ChapterDownBean> download) throws RemoteException {
			final Intent bcIntent = new Intent("downloader_update_progress").putExtra("downloader_bid", bid).putExtra("downloader_percent", percent).putParcelableArrayListExtra("downloader_data", (ArrayList<? extends Parcelable>)download);
			getActivity().sendBroadcast(bcIntent);
		}

		public void completeDown(long bid) throws RemoteException {
			final Intent bcIntent = new Intent("downloader_finish").putExtra("downloader_bid", bid);
			getActivity().sendBroadcast(bcIntent);
		}

		public void noDataDown(long bid) throws RemoteException {
			final Intent bcIntent = new Intent("downloader_NODATA").putExtra("downloader_bid", bid);
			getActivity().sendBroadcast(bcIntent);
		}
	};

	// 下载服务绑定
	private ServiceConnection downloadConnection = new ServiceConnection() {
		// Converts the binder to the AIDL interface and registers the callback so events start
		// arriving; a failed registration is only printed, and downloadService stays set.
		public void onServiceConnected(ComponentName name, IBinder service) {
			downloadService = SReaderDownInterface.Stub
					.asInterface(service);
			try {
				downloadService.registerCallback(downloadCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		// Unregistering over a dead binder may throw RemoteException, which is only printed;
		// downloadService is nulled either way, so startDownload and cancelAllDownloads then
		// return false.
		public void onServiceDisconnected(ComponentName name) {
			try {
				downloadService.unRegisterCallback(downloadCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			downloadService = null;
		}
	};
	
    /**
     * Bound to the main looper at construction, so posted and idle tasks run on the UI thread.
     */
    private IdleTaskHandler mainHandler = new IdleTaskHandler(Looper.getMainLooper());

    protected SReaderBaseController() {
    }
	
	public IdleTaskHandler getMainHandler() {
		return mainHandler;
	}
	
    /**
     * Zero delay still goes through the queue, so r runs after messages already pending, even when
     * called on the UI thread.
     */
    public void post(Runnable r) {
    	postDelayed2(r, 0);
    }
    
    public void postDelayed2(Runnable r, long delayMillis) {
    	getMainHandler().postDelayed(r, delayMillis);
    }

	public void onActivated() {	
	}
	protected abstract void onAttach(SReaderMainActivity activity, FragmentManager mgr, ViewGroup container);
	public void onDetach() {	
	}
	protected abstract void onTabSelected(MainTab tab);
	
	public boolean handleKeyEvent(Activity activity, final KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() || KeyEvent.KEYCODE_MENU == event.getKeyCode()) {
			Logger.verbose("mKeyOwner:" + keyOwner +" "+ event);
	    	// Short-circuit: exitEditMode runs only when there is no owner, it is hidden, or it
	    	// declines the event, so one back press either closes the owner's UI or leaves edit
	    	// mode, not both.
	    	if (keyOwner != null && keyOwner.isShown() && keyOwner.dispatchKeyEvent(event) || exitEditMode()) {
	    		return true;
	    	}
	    	
	    	// getCurrentFragment returns null in this class, so this step takes effect only in
	    	// subclasses that override it, and only when the caller passes the main activity.
	    	if (activity != null && activity instanceof SReaderMainActivity) {
		    	if (getCurrentFragment() != null) {
					View fragmentView = getCurrentFragment().getContainerView();
					if (fragmentView != null) {
						Logger.verbose("fragmentView:" + fragmentView);
						if ( fragmentView.dispatchKeyEvent(event)){
					    	return true;
						}
					}
		    	}
	    	}
    	}
		return false;
		
	}
	
	/**
	 * 获取当前Tab下显示的fragment
	 */
	public BaseFragment getCurrentFragment() {
		return null;
	}
	
	/**
	 * Binding waits until the main queue is idle; BIND_AUTO_CREATE starts the service if needed,
	 * and until downloadConnection is called startDownload returns false.
	 */
	public void bindDownloadService() {
		mainHandler.postIdle(new Runnable() {
			
			@Override
			public void run() {
				Intent downloadIntent = new Intent(getActivity(),
						DownLoadService.class);
				getActivity().bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
				
			}
		});
	}
	
	/**
	 * Waits for the main queue to go idle, then runs the startup work in sequence on a new
	 * minimum-priority thread so none of it blocks the UI thread; the version step runs only when
	 * checkVersion is true.
	 */
	public void initInBackground(final boolean checkVersion) {
    	getMainHandler().postIdle(new Runnable() {
			
			@Override
			public void run() {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						//version
						if (checkVersion) {
							VersionDetectHandler.getInstance(getActivity()).detectVersionAuto(false);
						}
						ZLAndroidLibrary.initNecessaryFrame(getActivity());
						//handle crash file
						CrashHandler.getInstance().collectAndSendReports();
						//send pingback
						PingbackSender.sendIfDue(getActivity());
						
						//download fonts
						FontsDownLoader.downloadTTF();
					}
				});
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
			}
		});
    }
    
    /**
     * mainactivity 上 back 按钮被按时的响应
     * 
     */
    public void onBackPressed() {
		// Outside app mode one back press finishes the activity and the double-press logic is
		// skipped.
		if (!SRApp.isApp) {
			// 退出应用
			activity.finish();
			return;
		}
		
		// 快速点击2次 back 后退出阅读器
		++backPressCount;
		// Example: the first press shows the toast and schedules a reset in 1500 ms; a second
		// press before that brings the count to 2 and exits.
		if (backPressCount == 1) {
			ToastHelper.showToastRes(R.string.back_exit_app_toast_mst);
		}
		// 确认连续2次被按下, 退出应用
		if (backPressCount >= 2) {
			RxActionManagerImpl.get().cancelAll();
			ApkDownloadLauncher.unregisterCompleteReceiver(getActivity());
			PingbackSender.sendImmediately(StatEventNames.EXIT_APP);
			activity.finish();
			// The process is killed right after finish, so any cleanup has to come before this
			// line.
			android.os.Process.killProcess(android.os.Process.myPid());

		}
		// Each press schedules its own reset to 0 after 1500 ms; earlier resets are not cancelled
		// by later presses.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				backPressCount = 0;
			}
		}, 1500);
	}
    
    /**
     * The static view is created once, then on later calls detached from any old parent before
     * being added full-size to the current container; becoming key owner makes back keys reach it
     * first.
     */
    public void showSearch() {
        if (netSearchView == null) {
            netSearchView = new NetSearchView(activity);
        } else {
            ScreenUtils.removeFromParent(netSearchView);
        }
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(netSearchView, lparams);
        setKeyOwner(netSearchView);
    }

    public void hideSearch() {
        if (netSearchView != null && netSearchView.getParent() != null) {
            // Ownership is released before removal, so isSearchShown is already false when the
            // view handles the synthetic key below.
            clearKeyOwner(netSearchView);
            ScreenUtils.removeFromParent(netSearchView);
            // A synthetic back key-up lets the search view close its own state; it is removed
            // first, so the view's own call back into hideSearch ends here.
            netSearchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }
    
    public abstract void updateLayout(boolean animated, boolean tryForceAnim);
    public abstract void updateLayoutWithFlags(boolean animated, boolean tryForceAnim, boolean disableTransition);
	
    public void showPopupOnCurrent() {
        showPopup(getActivity());
    }

    public void showPopup(Activity renderActivity) {
        if (renderActivity == null) {
            renderActivity = getActivity();
        }
        // The loading panel is static. Later calls hide it, and reuse it only for the same
        // activity; otherwise a new panel is created with the given activity.
        if (popupPanel != null) {
            popupPanel.hide();
        }
        if (popupPanel == null || popupPanel.getContext() != renderActivity) {
            popupPanel = new LoadingDialog(renderActivity);
        }
        // The decor view is cast to FrameLayout, so the window's decor view must be one; the panel
        // is placed at its top-left corner.
        Window w = renderActivity.getWindow();
        popupPanel.show((FrameLayout)w.getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        setKeyOwner(popupPanel);
    }

    public void dismissPopup() {
        if (popupPanel != null) {
            popupPanel.hide();
            // Ownership returns to the search view if it is still attached, otherwise to no view,
            // so back keys reach search again after the panel closes.
            if (keyOwner == popupPanel) {
                keyOwner = (netSearchView != null && netSearchView.getParent() != null) ? netSearchView : null;
            }
            // Clearing the static panel makes the next showPopup build a new one.
            popupPanel = null;
        }
    }

    public void runOnUi(Runnable run) {
        if (activity != null) {
            activity.runOnUiThread(run);
        }
    }

    /**
     * Falls back to the attached activity when the stack is empty or the top reference has been
     * cleared by the garbage collector.
     */
    public Activity getTopActivity() {
        try {
            Activity top = activityStack.peek().get();
            return top != null ? top : getActivity();
        } catch (EmptyStackException e) {
            return getActivity();
        }
    }

    public void pushActivity(Activity activity) {
        // Soft references let the collector reclaim pushed activities, so entries may later read
        // back as null.
        SoftReference<Activity> ref = new SoftReference<Activity>(activity);
        activityStack.push(ref);
    }

    /**
     * Returns null on an empty stack, after printing the trace, or when the popped reference was
     * cleared; toasts are cleared only for a live activity.
     */
    public Activity popActivity() {
        try {
            Activity popped = activityStack.pop().get();
            if (popped != null) {
                ToastHelper.clearToastsOnActivity(popped);
            }
            return popped;
        } catch (EmptyStackException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Activity getPreviousActivity() {
        // Example: with three entries it returns index 1, the one under the top; with zero or one
        // entry it returns null.
        synchronized (SReaderBaseController.class) {
            return (activityStack.size() <= 1 ? null : activityStack.get(activityStack
                    .size() - 2).get());
        }
    }
    
    /**
     * A non-null tab starts the main activity with the restart action and the tab's ordinal;
     * CLEAR_TOP brings back an existing instance and drops activities above it. A null tab leaves
     * pendingTab null and starts nothing, but restartPending is still set and the session still
     * refreshed.
     */
    public static void restartToTab(MainTab tab) {
        current.onActivated();
        restartPending = true;
        pendingTab = tab;
        if (pendingTab != null) {
            Intent i = new Intent(SRApp.getApplication(), SReaderMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setAction("main_activity_type_restart");
            i.putExtra("jump_tab", tab.ordinal());
            SRApp.getApplication().startActivity(i);
        }
        H5CookieHelper.getInstance().refreshSession();
    }
    
    /**
     * A null or unknown source restarts to the shelf tab; from the reader it restarts with a null
     * tab, which starts no activity; recharge and monthly sources open H5 pages and refresh the
     * session.
     */
    public static void handleEntryFrom(Activity activity, String from) {
    	if (from == null) {
    		restartToTab(MainTab.SHELF);
    		return;
    	}
    	switch (from) {
    		case "activity_from_reader" :
    			restartToTab(null);
    			break;
    		case "activity_from_recharge" :
    			H5ActivityDispatcher.openDefaultChargePage(activity);
    			H5CookieHelper.getInstance().refreshSession();
    			break;
    		case "activity_from_monthly_pay" :
    			H5ActivityDispatcher.openDefaultMonthlyPage(activity);
    			H5CookieHelper.getInstance().refreshSession();
    			break;
    		default:
    			restartToTab(MainTab.SHELF);
    			break;
    	}
    }
	
	/**
	 * Null is ignored, so ownership can't be cleared here; clearKeyOwner clears only when the
	 * given view still owns keys, so an older owner can't drop a newer one.
	 */
	public void setKeyOwner(View view) {
		if (view != null) {
			keyOwner = view;
		}
	}
	
	public void clearKeyOwner(View view) {
		if (keyOwner == view) {
			keyOwner = null;
		}
	}
	
	/**
	 * True only while the search view owns keys; the loading panel taking ownership makes this
	 * false even with search still attached.
	 */
	public boolean isSearchShown() {
	    return keyOwner instanceof NetSearchView;
	}
	
    /**
     * Must run before methods that use activity or container, such as showSearch, showPopup and
     * onBackPressed.
     */
    public void attach(SReaderMainActivity activity, FragmentManager mgr, ViewGroup container) {
        this.container = container;
        fragmentManager = mgr;
        this.activity = activity;
    }

    public abstract void showTab(MainTab tab);

    public abstract void hideTab(MainTab tab);

    public SReaderMainActivity getActivity() {
        return activity;
    }

    public SReaderDownInterface getDownloadService() {
        return downloadService;
    }

    /**
     * True when the call went through; false when the service is not yet bound or the call threw.
     */
    public boolean startDownload(long bid) {
        if (downloadService != null) {
            try {
                downloadService.startDown(bid);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same contract as startDownload, but only RemoteException is caught here.
     */
    public boolean cancelAllDownloads() {
    	if (downloadService != null) {
    		try {
				downloadService.cancelAll();
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			} 
		}
    	return false;
    }
    
	//进入编辑模式
	public boolean enterEditMode() {
		// A repeated call changes nothing and returns false, so callers can tell whether the mode
		// changed.
		if (viewMode == ViewMode.EDIT) {
			//已在编辑模式
			return false;
		}
		//修改模式
		setViewMode(ViewMode.EDIT);

		return true;
	}
	
	//退出编辑模式
	public boolean exitEditMode() {
		// Returning true lets handleKeyEvent treat the back key as consumed.
		if (viewMode == ViewMode.EDIT) {
			//修改模式
			setViewMode(ViewMode.NORMAL);

			return true;
		}
		else {
			return false;
		}
	}
    
    public abstract void setViewMode(ViewMode mode);

    /**
     * The callback is unregistered before unbinding so the service stops calling into this
     * controller; unbindService throws if the connection was never bound, the catch absorbs that,
     * and the fields below are cleared in every case.
     */
    protected void release() {
    	try {
			if (downloadService != null) {
				downloadService.unRegisterCallback(downloadCallback);
			}
			getActivity().unbindService(downloadConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	downloadService = null;
    	pendingTab = null;
    	mainFragment = null;
    	secondaryFragment=null;
    }
}
