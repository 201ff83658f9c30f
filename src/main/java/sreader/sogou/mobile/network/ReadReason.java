/*
 * Maps the server's integer read-permission code to a named reason with a display message, and
 * decides whether a chapter may be read. Codes of 0 or below mean payment is still needed.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public enum  ReadReason {
    UNKNOWN(Integer.MIN_VALUE,"未知状态"),
    NO_ALL_BOOK(-2,"购买全书"),
    NO_BALANCE(-1,"余额不足，充值并购买"),
    NO_PAY(0,"购买本章"),
    FREE_BOOK ( 1,"免费图书"),
    FREE_CHAPTER ( 2,"免费章节"),
    FREE_TIME_BOOK ( 3,"图书限时免费阅读"),
    FREE_TIME_CHAPTER ( 4,"限免章节"),
    FREE_MEMEBER ( 5,"会员免费阅读"),
    FREE_MEMEBER_CHAPTER ( 6,"会员免费章节"),
    PAID ( 7,"已付费"),
    PAY_AUTO ( 8,"随阅读自动购买");


    ReadReason(int code, String msg){
        this.reasonCode = code;
        this.reasonMsg = msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    final int reasonCode;
    final String reasonMsg;

    public int getCode(){
        return reasonCode;
    }

    public String getMessage(){
        return reasonMsg;
    }

    /**
     * Translates a raw code by explicit cases instead of searching values(). Anything outside -2
     * to 8 maps to UNKNOWN, for example 9 or -3.
     */
    public static ReadReason getReason(int reason){
        switch (reason) {
            case 0:
                return NO_PAY;
            case 1:
                return FREE_BOOK;
            case 2:
                return FREE_CHAPTER;
            case 3:
                return FREE_TIME_BOOK;
            case 4:
                return FREE_TIME_CHAPTER;
            case 5:
                return FREE_MEMEBER;
            case 6:
                return FREE_MEMEBER_CHAPTER;
            case 7:
                return PAID;
            case 8:
                return PAY_AUTO;
            case -1:
                return NO_BALANCE;
            case -2:
                return NO_ALL_BOOK;
            default:
                return UNKNOWN;
        }
    }

    /**
     * True only for codes above NO_PAY's 0. So FREE_BOOK (1) through PAY_AUTO (8) pass, while
     * NO_ALL_BOOK (-2) and UNKNOWN (Integer.MIN_VALUE) fail.
     */
    public boolean canRead(){
        return reasonCode > NO_PAY.reasonCode;
    }

    /**
     * Applies the same above-zero test to a raw int without mapping it first. So canRead(9) is
     * true, even though getReason(9) gives UNKNOWN, whose canRead() is false.
     */
    public static boolean canRead(int reason){
        return reason > 0;
    }


}
