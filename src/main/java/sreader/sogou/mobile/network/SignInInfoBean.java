/*
 * Sign-in page state: a count, an integer list dict and whether the user has already signed in,
 * each behind a plain getter and setter.
 */
package sreader.sogou.mobile.network;

import java.util.ArrayList;

// 签到页初始化接口
public class SignInInfoBean {

    private int count;
    private ArrayList<Integer> dict;
    private boolean isSigned;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Integer> getDict() {
        return dict;
    }

    public void setDict(ArrayList<Integer> dict) {
        this.dict = dict;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }
}
