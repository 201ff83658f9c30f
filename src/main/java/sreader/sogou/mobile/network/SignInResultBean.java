/*
 * Result of a sign-in call: bonusRp and seriesCount integers plus an integer list dict, all plain
 * fields behind getters and setters with no checks.
 */
package sreader.sogou.mobile.network;

import java.util.ArrayList;

// 签到结果（签到接口）
public class SignInResultBean {

    private int bonusRp;
    private int seriesCount;
    private ArrayList<Integer> dict;

    public int getBonusRp() {
        return bonusRp;
    }

    public void setBonusRp(int bonusRp) {
        this.bonusRp = bonusRp;
    }

    public ArrayList<Integer> getDict() {
        return dict;
    }

    public void setDict(ArrayList<Integer> dict) {
        this.dict = dict;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

}
