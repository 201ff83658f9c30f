/*
 * Runnable that JsBridge.dispatch passes to the main thread. It runs the bridge's handleFunc on
 * one message and, only when the result is not NONE_ERROR, sends an error-only reply addressed to
 * that message's client id.
 */
package jsbridge;

import com.dodola.rocoo.Hack;

import org.json.JSONException;

class ErrorReplyTask implements Runnable {
    final JsBridge owner;

    final  JsMessage message;

    ErrorReplyTask(JsBridge owner, JsMessage message) {
        this.owner = owner;
        this.message = message;
        // Boolean.FALSE unboxes to false, so this branch never executes; it only names Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        JsMessage.ErrorCode errorCode = owner.handleFunc(message);
        // NONE_ERROR means nothing is sent here; a function such as toast sends its own reply
        // later.
        if (errorCode != JsMessage.ErrorCode.NONE_ERROR) {
            try {
                owner.sendResponse(message.getClientId(), errorCode, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
