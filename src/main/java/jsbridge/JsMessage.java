package jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message between a page and the app: a "call" from the page (bundleName, func, param) or a
 * "callback" to it, matched to its call by clientId.
 */
public class JsMessage {
    /** Sent to the page by ordinal, so the order is part of the protocol. */
    public enum ErrorCode {
        NONE_ERROR, INVALID_PARAMETER, RUNTIME_ERROR
    }

    private final String type;
    private String bundleName;
    private String func;
    private JSONObject param;
    private String clientId;

    public JsMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /** The message as the page reads it. */
    public String toJson() throws JSONException {
        return new JSONObject().put("type", type).putOpt("bundleName", bundleName).putOpt("func", func)
                .putOpt("param", param).putOpt("clientId", clientId).toString();
    }
}
