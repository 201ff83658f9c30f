/*
 * Rx error callback. It passes HttpException to onServerInnerError, which does nothing unless
 * overridden, and any other error to the abstract onError. Either way it then logs the message at
 * debug level.
 */
package sreader.sogou.mobile.network;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

import sreader.sogou.mobile.base.util.Logger;

public abstract class WebFailAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        String errMsg;
        if (throwable instanceof HttpException){
            errMsg = throwable.getMessage();
            onServerInnerError((HttpException) throwable);
        } else{
            errMsg = throwable.getMessage();
            onError(throwable);
        }

        Logger.debug(WebFailAction.class.getName(), "Failed MSG:" + errMsg);
    }

    public abstract void onError(Throwable throwable);

    public void onServerInnerError(HttpException e){
    }

}
