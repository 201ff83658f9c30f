/*
 * Enumerates how a book may be obtained and lets the value be written to and read from an Android
 * Parcel. writeToParcel stores the numeric code, and CREATOR reads it back through getType, so a
 * code with no case comes back as UNKOWN.
 */
package sreader.sogou.mobile.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;

public enum BuyType implements Parcelable{
    /*
    *1免费
    *2包月
    *3需要购买
     */
    UNKOWN(0),
    FREE(1),
    MONTH(2),
    NEEDPAY(3);
    private int typeInt;
    BuyType(int i){
        typeInt = i;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeInt);
    }

    public static final Creator<BuyType> CREATOR = new Creator<BuyType>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public BuyType createFromParcel(Parcel source) {
            return getType( source.readInt());
        }

        public BuyType[] newArray(int size) {
            return new BuyType[size];
        }
    };

    /**
     * Codes 0, anything above 3 and negatives all map to UNKOWN; for example, getType(2) gives
     * MONTH.
     */
    public static BuyType getType(int i ){
        BuyType type = UNKOWN;
        switch (i){
            case 1:
                type = FREE;
                break;
            case 2:
                type = MONTH;
                break;
            case 3:
                type = NEEDPAY;
                break;
        }
        return type;
    }

    /**
     * Returns the ordinal, which equals the code only because the constants are declared in code
     * order 0 to 3, so value(NEEDPAY) is 3; reordering the constants would break this match.
     */
    public static int value(BuyType bt){
          return bt.ordinal();
    }
}
