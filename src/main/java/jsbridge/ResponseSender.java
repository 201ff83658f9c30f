package jsbridge;

/** Delivers the app's messages to the page. */
public interface ResponseSender {
    void send(JsMessage message);
}
