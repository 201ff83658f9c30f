/*
 * Maps numeric result codes from a chapter purchase to a fixed set of outcomes, each with a
 * success flag and a user-facing message. transCode turns an incoming code into its constant and
 * falls back to BUY_UNKOWN for any code it does not list.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public enum BuyConfirmReason {

    //TODO 这里需要常量来定义
    BUY_OK(0,true,"购买成功"),
    REMAIN_RP_ERROR(2301,false,"余额不足"),
    FREE_CHAPTER(2302,true,"免费章节，无需购买"),
    BUY_ALREADY(2303,true,"您已购买此章节"),
    BUY_RECOMMIT_NEED(2310,false,"交易价格有变，请重新确认"),
    BUY_FAILED(2399,false,"购买失败，请稍后再试"),
    BUY_UNKOWN(-1,false,"未知错误");
    private int code;
    private boolean isSuccess;
    private String msg;
    BuyConfirmReason(int code,boolean isSuccess,String msg){
        this.code = code;
        this.isSuccess = isSuccess;
        this.msg = msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public String getMessage(){
        return msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Switches over the known codes: 2303 yields BUY_ALREADY, which counts as a success, while
     * 1234 or -1 both yield BUY_UNKOWN. A new constant also needs a case here before transCode can
     * return it.
     */
    public static BuyConfirmReason transCode(int code){
        BuyConfirmReason reason = BUY_UNKOWN;
        switch (code){
            case  0:
                reason = BUY_OK;
                break;
            case  2301:
                reason = REMAIN_RP_ERROR;
                break;
            case  2302:
                reason = FREE_CHAPTER;
                break;
            case  2303:
                reason = BUY_ALREADY;
                break;
            case  2310:
                reason = BUY_RECOMMIT_NEED;
                break;
            case  2399:
                reason = BUY_FAILED;
                break;
        }
        return reason;
    }
}
