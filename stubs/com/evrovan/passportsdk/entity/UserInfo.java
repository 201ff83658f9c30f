/* Stand-in for the passport sign-in SDK's UserInfo: the signed-in user and the session (sgid). */
package com.evrovan.passportsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private final String userId;
    private final String sgid;

    public UserInfo(String userId, String sgid) {
        this.userId = userId;
        this.sgid = sgid;
    }

    public String getUserId() {
        return userId;
    }

    public String getSgid() {
        return sgid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(sgid);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in.readString(), in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
