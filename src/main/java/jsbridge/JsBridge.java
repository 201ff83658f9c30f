/*
 * Turns JSON call strings from a web page into JsMessage objects, runs them on the Android main
 * thread and answers through the ResponseSender. handleCall parses and validates the string.
 * dispatch then either rejects an empty func at once or hands the message to ErrorReplyTask, which
 * calls handleFunc and reports any error code through sendResponse. The toast function also
 * schedules a ToastCallbackTask that replies from a Timer thread once the toast's display time has
 * passed.
 */
package jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dodola.rocoo.Hack;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private Context context;
    ResponseSender sender;

    public JsBridge(Context context, ResponseSender sender) {
        this.context = context;
        this.sender = sender;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Expects an object with clientId, param, func and bundleName; getString and getJSONObject
     * throw when a key is missing, and the catch below turns that into a RUNTIME_ERROR reply.
     */
    public void handleCall(String string) {
        // Declared outside the try so the catch can still address a reply to the caller once
        // clientId has been read.
        String clientId = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            clientId = jsonObject.getString("clientId");
            if (!TextUtils.isEmpty(clientId)) {
                JSONObject param;
                Object obj = jsonObject.getJSONObject("param");
                if (obj instanceof JSONObject) {
                    param = (JSONObject) obj;
                } else {
                    param = null;
                }

                String func = jsonObject.getString("func");
                String bundleName = jsonObject.getString("bundleName");

                JsMessage jsMessage = new JsMessage("call");
                jsMessage.setBundleName(bundleName);
                jsMessage.setFunc(func);
                jsMessage.setParam(param);
                jsMessage.setClientId(clientId);
                dispatch(jsMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing failed before a non-empty clientId was read, there is no one to answer
            // and the failure is only logged.
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendResponse(clientId, JsMessage.ErrorCode.RUNTIME_ERROR, true);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public void dispatch(JsMessage jsMessage) throws JSONException {
        if (jsMessage != null) {
            // An empty func is answered with INVALID_PARAMETER on the calling thread, without a
            // trip to the main thread.
            if (TextUtils.isEmpty(jsMessage.getFunc())) {
                sendResponse(jsMessage.getClientId(), JsMessage.ErrorCode.INVALID_PARAMETER, true);
            } else {
                runOnMainThread(new ErrorReplyTask(this, jsMessage));
            }
        }
    }

    /**
     * Builds a "callback" message whose param is {"error": n}; an empty clientId sends nothing.
     * With isOnlyOnError true it goes straight to the sender, otherwise it is routed back through
     * dispatch.
     */
    final void sendResponse(String clientId, JsMessage.ErrorCode errorCode, boolean isOnlyOnError) throws JSONException {
        if (!TextUtils.isEmpty(clientId)) {
            JSONObject errorPacket = new JSONObject();
            // The wire value is the enum ordinal, so reordering ErrorCode constants changes the
            // numbers the page receives.
            errorPacket.put("error", errorCode.ordinal());
            JsMessage jsResponse = new JsMessage("callback");
            jsResponse.setParam(errorPacket);
            jsResponse.setClientId(clientId);
            if (isOnlyOnError) {
                sender.send(jsResponse);
                return;
            } else {
                dispatch(jsResponse);
            }
        }
    }


    private static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // Already on the main looper the task runs inline, so handleFunc can finish before
            // handleCall returns; from any other thread it is queued instead.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

    final JsMessage.ErrorCode handleFunc(JsMessage jsMessage) {
        if(jsMessage!=null){
            String funcName = jsMessage.getFunc();
            // Only "toast" has an action; any other name still returns NONE_ERROR, so the caller
            // gets no reply at all.
            if ("toast".equals(funcName)) {
                showToast(jsMessage);
            }
        }


        return JsMessage.ErrorCode.NONE_ERROR;
    }

    private void showToast(JsMessage msg) {
        JSONObject toastParam = msg.getParam();

        String content = toastParam.optString("content");
        int duration = toastParam.optInt("duration");

        int duration1 = Toast.LENGTH_LONG;

        // A missing duration reads as 0 via optInt. For example, 3000 keeps LENGTH_LONG and the
        // callback fires after 3500 ms, while 0 or 2000 selects LENGTH_SHORT and 2000 ms.
        if (duration < 2500) {
            duration1 = Toast.LENGTH_SHORT;
        }

        Toast.makeText(context, content, duration1).show();

        // Each toast starts its own Timer, and the callback is sent from that Timer's thread, not
        // the main thread, once the toast has been shown for its whole duration.
        final Timer timer = new Timer();
        final TimerTask callback = new ToastCallbackTask(this, msg);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    callback.run();
                } finally {
                    // Cancelling in finally ends this one-shot Timer's thread even if the callback
                    // throws.
                    timer.cancel();
                }
            }
        }, duration1 == Toast.LENGTH_LONG ? 3500 : 2000);

    }

}
