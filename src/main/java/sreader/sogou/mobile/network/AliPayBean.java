package sreader.sogou.mobile.network;

/** The Alipay order the backend signed; each field is one order parameter under its own name. */
public class AliPayBean {
    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String sign;
    private String sign_type;
}
