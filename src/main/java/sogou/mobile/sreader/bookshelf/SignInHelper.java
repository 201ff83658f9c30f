/*
 * Runs the daily sign-in flow: loadSignInInfo fetches the user's sign-in status from the server,
 * and handleSignIn either opens the login screen, shows the existing sign-in info or sends the
 * sign-in request. showSignInDialog chains the two calls for a FragmentActivity. Both network
 * calls deliver results on the main thread, so callbacks can touch views and show dialogs.
 */
package sogou.mobile.sreader.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import rx.functions.Action1;

import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.RetryStrategy;
import sreader.sogou.mobile.network.SignInInfoBean;
import sreader.sogou.mobile.network.SignInResultBean;
import sreader.sogou.mobile.network.WebSuccessAction;

public class SignInHelper {
    /**
     * Requests sign-in info, retrying per RetryStrategy; the data from the response, which may be
     * null, goes to callback.onSuccess and any error goes to callback.onFailure, and a null
     * callback is allowed.
     */
    public static void loadSignInInfo(UserProfile user, final SignInInfoCallback callback) {

        ClientFactory.getReaderGSONDefaultService().getSignInInfo()
                .retryWhen(new RetryStrategy())
                .compose(ThreadTransformers.<JsonDataBaseResponse<SignInInfoBean>>ioToMainThread())
                .subscribe(new WebSuccessAction<JsonDataBaseResponse<SignInInfoBean>>() {
                               @Override
                               public void onSuccess(JsonDataBaseResponse<SignInInfoBean> bean) {
                                   SignInInfoBean infoBean = bean.getData();
                                   if (callback != null) {
                                       callback.onSuccess(infoBean);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               // Invoked from call() below so the error path has a named handler.
                               public void handleError(Throwable e) {
                                   if (callback != null) {
                                       callback.onFailure(e);
                                   }
                               }

                               @Override
                               public void call(Throwable e) {
                                   handleError(e);
                               }
                           }
                );
    }

    /**
     * A null user means not logged in and opens LoginActivity. A user already signed only gets a
     * dialog if infoBean is non-null. Otherwise a sign-in request is sent once, with no retry.
     */
    public static void handleSignIn(UserProfile user, SignInInfoBean infoBean,
                                    final FragmentManager fm, Activity context, final SignInResultCallback callback) {
        if (user != null) { //login
            if (user.signed) { //checked
                if (infoBean != null) {
                    SignInDialog dialog = SignInDialog.createWithInfo(infoBean);
                    dialog.showDialog(fm);
                }
            } else { //request signin
                ClientFactory.getNetToastClient().signInNow()
                        .compose(ThreadTransformers.<JsonDataBaseResponse<SignInResultBean>>ioToMainThread())
                        .subscribe(new WebSuccessAction<JsonDataBaseResponse<SignInResultBean>>() {
                                       @Override
                                       public void onSuccess(JsonDataBaseResponse<SignInResultBean> bean) {
                                           SignInResultBean result = bean.getData();
                                           // A response without data triggers neither the callback
                                           // nor the dialog.
                                           if (result != null) {
                                               if (callback != null) {
                                                   callback.onSuccess(result);
                                               }
                                               // The callback runs before the result dialog is
                                               // created and shown through fm.
                                               SignInDialog dialog = SignInDialog.createWithResult(result);
                                               dialog.showDialog(fm);
                                           }
                                       }
                                   }, new Action1<Throwable>() {
                                       public void handleError(Throwable e) {
                                           if (callback != null) {
                                               callback.onFailure(e);
                                           }
                                       }

                                       @Override
                                       public void call(Throwable throwable) {
                                           handleError(throwable);
                                       }
                                   }
                        );
            }
        } else { //not login
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Needs a FragmentActivity because the dialog is shown through its support FragmentManager;
     * any other Activity is ignored.
     */
    public static void showSignInDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity context = (FragmentActivity) activity;
        // The profile is read once here and that same object is passed to handleSignIn after the
        // info request returns.
        final UserProfile profile = AccountManager.getInstance().getProfile();
        loadSignInInfo(profile, new SignInInfoCallback() {
            @Override
            public void onSuccess(SignInInfoBean infoBean) {
                handleSignIn(profile, infoBean, context.getSupportFragmentManager(), context, new SignInResultCallback() {
                    @Override
                    public void onSuccess(SignInResultBean bean) {
                        //not implement
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only a failed sign-in request shows a toast; a successful one shows only
                        // the dialog from handleSignIn.
                        ScreenUtils.showToast(SRApp.getApplication(), R.string.signin_fail);
                    }
                });
            }

            // If the info request fails, handleSignIn is never called, so no dialog, sign-in
            // request or login screen follows.
            @Override
            public void onFailure(Throwable e) {
                //not implement
            }
        });
    }

    public interface SignInResultCallback {
        void onSuccess(SignInResultBean result);

        void onFailure(Throwable e);
    }

    public interface SignInInfoCallback {
        void onSuccess(SignInInfoBean infoBean);

        void onFailure(Throwable e);
    }
}
