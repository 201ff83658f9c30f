/*
 * Plain data holder for the signed-in user, with static helpers that hand persistence to
 * UserTable. fromUserInfo copies a UserInfoBean's fields and attaches the session sgid; gender and
 * updateTime are not set there and keep null and 0.
 */
package sreader.sogou.mobile.base.session;

import sreader.sogou.mobile.base.db.athena.UserTable;
import sreader.sogou.mobile.network.UserInfoBean;

public class UserProfile {

    public UserProfile() {

    }

    public static UserProfile fromUserInfo(String sgid, UserInfoBean infoBean) {
        UserProfile profile = new UserProfile();
        profile.expCurrent = infoBean.getExpCurrent();
        profile.expNext = infoBean.getExpNext();
        profile.signed = infoBean.isIsSigned();
        profile.vip = infoBean.isIsVip();
        profile.lastLoginIp = infoBean.getLastLoginIp();
        profile.lastLoginTime = infoBean.getLastLoginTime();
        profile.level = infoBean.getLevel();
        profile.nickname = infoBean.getNickname();
        profile.passportId = infoBean.getPassportId();
        profile.portraitUrl = infoBean.getPortraitUrl();
        profile.remainRp = infoBean.getRemainRP();
        profile.source = infoBean.getSource();
        profile.vipExpireTime = infoBean.getVipExpireTime();
        profile.sgid = sgid;
        return profile;
    }

    /**
     * Looks up the stored user through UserTable.findUser; AccountManager passes an sgid, or null
     * when SRApp.isApp is true.
     */
    static UserProfile loadBySgid(String uid) {
        return UserTable.findUser(uid);
    }

    /**
     * Removes this profile's row via UserTable.deleteUser and returns that result;
     * AccountManager's logout path counts true as a completed logout.
     */
    public boolean save() {
        return UserTable.deleteUser(this);
    }

    public int expCurrent;
    public int expNext;
    public boolean signed;
    public boolean vip;
    public String lastLoginIp;
    public long lastLoginTime;
    public int level;
    public String nickname;
    public String passportId;
    public String portraitUrl;

    public Gender gender;
    public int remainRp;
    public String source;
    public long vipExpireTime;
    public long updateTime;
    public String sgid;
}
