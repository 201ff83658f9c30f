/*
 * TimerTask that tells the page a toast has finished showing. It sends a "callback" message
 * carrying {"toastCallBack": "true"} to the original caller's clientId, directly through the
 * bridge's sender, from the Timer thread that runs it.
 */
package jsbridge;

import com.dodola.rocoo.Hack;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class ToastCallbackTask extends TimerTask {
    final JsBridge owner;

    final  JsMessage message;
    ToastCallbackTask(JsBridge jsBridge, JsMessage jsMessage) {
        this.owner = jsBridge;
        this.message = jsMessage;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        JSONObject response = new JSONObject();
        try {
            // The value is the string "true", not a JSON boolean, so the page must compare it as
            // text.
            response.put("toastCallBack", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsMessage jsResponse = new JsMessage("callback");
        jsResponse.setClientId(message.getClientId());
        jsResponse.setParam(response);

        // This bypasses sendResponse, so an empty clientId is not filtered out here.
        owner.sender.send(jsResponse);

    }
}
