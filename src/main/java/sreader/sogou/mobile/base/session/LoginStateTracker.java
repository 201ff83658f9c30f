/*
 * Holds one LoginState behind a private lock, starting at ST_PARPERED; each transition method
 * overwrites it, and isLoggingIn and isLoggedIn compare its code.
 */
package sreader.sogou.mobile.base.session;

public class LoginStateTracker {

    private LoginState state;

    public LoginStateTracker() {
        setState(LoginState.ST_PARPERED);
    }

    public void startLogin() {
        setState(LoginState.ST_LOGINING);
    }

    public void failLogin() {
        setState(LoginState.ST_FAILED);
    }

    public void setLoggedIn() {
        setState(LoginState.ST_LOGIN_SUC);
    }

    public void setLoggedOut() {
        setState(LoginState.ST_LOGOUT_SUC);
    }

    public boolean isLoggingIn() {
        return getState().getValue() == LoginState.ST_LOGINING.getValue();
    }

    public boolean isLoggedIn() {
        return getState().getValue() == LoginState.ST_LOGIN_SUC.getValue();
    }

    public LoginState getState() {
        synchronized (lock) {
            return state;
        }
    }

    private void setState(LoginState state) {
        synchronized (lock) {
            this.state = state;
        }
    }

    /**
     * Field initializers run before the constructor body even when declared last, so the
     * constructor's setState finds this lock non-null.
     */
    private Object lock = new Object();
}
