package sreader.sogou.mobile.pay;

/**
 * Alipay's answer to a payment, in the form resultStatus={9000};memo={...};result={...}.
 * parse() reads the status; it stays null when the answer has none.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            String p = part.trim();
            if (p.startsWith("resultStatus={") && p.endsWith("}")) {
                resultStatus = p.substring("resultStatus={".length(), p.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
