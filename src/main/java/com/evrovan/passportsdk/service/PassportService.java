/*
 * Bound service that answers each incoming Messenger message with the current login state from
 * LoginSessionManager. onBind hands out the binder of a Messenger whose handler builds the reply,
 * so every request gets exactly one reply sent to its replyTo. The platform runs onCreate before
 * any bind, so appContext is already set when the handler reads it.
 */
package com.evrovan.passportsdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evrovan.passportsdk.LoginSessionManager;
import com.evrovan.passportsdk.entity.UserInfo;

public class PassportService extends Service {
	
	private Context appContext;
	
	public PassportService() {
	}

	private Messenger messenger = new Messenger(new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserInfo userinfo = LoginSessionManager.getInstance(appContext).getUserInfo();
			// A freshly obtained Message has what 0 and no data. The caller therefore sees either
			// what 1 with a "userinfo" parcelable, or an empty what 0 reply when no user or an
			// empty user id is stored.
			Message msgRet = Message.obtain();
			if (userinfo != null && !TextUtils.isEmpty(userinfo.getUserId())) {
				Bundle data = new Bundle();
				data.putParcelable("userinfo", userinfo);
				msgRet.setData(data);
				msgRet.what = 1;
			}
			try {
				// The caller must set replyTo, because the reply is sent only there.
				msg.replyTo.send(msgRet);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}   
	}); 
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
	}
}
