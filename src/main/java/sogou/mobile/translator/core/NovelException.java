/*
 * Unchecked error that carries a numeric code. Positive codes are HTTP status codes. The negative
 * constants name failures in the request, the rule lookup, the parsing or the chapter navigation.
 * The message is built from the code alone.
 */
package sogou.mobile.translator.core;

public  class NovelException extends RuntimeException {
    public static final int HTTP_REQUEST_FAILED = -1;
    public static final int RULE_NOT_FOUND = -2;
    public static final int PARSE_FAILED = -3;
    public static final int EMPTY_RESPONSE = -4;
    public static final int EMPTY_URL = -5;
    public static final int ALREADY_FIRST_OR_LAST_CHAPTER = -6;

    public final int code;
    public NovelException(int code) {
        super(errorMessage(code));
        this.code = code;
    }

    public NovelException(int code, Throwable throwable) {
        super(errorMessage(code), throwable);
        this.code = code;
    }

    /**
     * Any positive code gets the status-code message with the number appended, so a 404 reads as
     * that message followed by 404. Zero and any negative code without a constant fall to the
     * default message, which also appends the code.
     */
    private static String errorMessage(int code) {
        String msg;
        if (code > 0) {
            msg = "http响应码不正确: " + code;
        } else {
            switch (code) {
                case HTTP_REQUEST_FAILED:
                    msg = "http请求失败";
                    break;
                case RULE_NOT_FOUND:
                    msg = "找不到匹配的规则";
                    break;
                case PARSE_FAILED:
                    msg = "解码失败";
                    break;
                case EMPTY_RESPONSE:
                    msg = "http响应为空";
                    break;
                case EMPTY_URL:
                    msg = "url为空";
                    break;
                case ALREADY_FIRST_OR_LAST_CHAPTER:
                    msg = "已经是第一章或最后一章";
                    break;
                default:
                    msg = "未知编程错误, " + code;
                    break;
            }
        }
        return msg;
    }
}
