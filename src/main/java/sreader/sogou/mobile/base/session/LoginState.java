/*
 * Login lifecycle states with integer codes; fromValue scans values() for a matching code and
 * falls back to ST_FAILED, so 7 gives ST_FAILED.
 */
package sreader.sogou.mobile.base.session;

public enum LoginState {
    ST_PARPERED(-1), ST_LOGINING(0), ST_FAILED(1), ST_LOGIN_SUC(2), ST_LOGOUT_SUC(3);

    private final int value;

    private LoginState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LoginState fromValue(int value) {
        for (LoginState status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return ST_FAILED;
    }
}
