/*
 * Runs login and account-setup requests through UserHttp and ShopHttp, hands each Disposable to
 * addHttpListener, and forwards only successful responses to the view. Passwords leave the
 * presenter as lowercase MD5 hashes. Activation gives the view a token along with the mobile
 * number, and setPassword takes a token of that kind back.
 */
package com.telvotra.app.presenter.login;

import android.util.Log;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.utils.MD5Util;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresentRx<ILoginContract.View> implements ILoginContract.Presenter {

    public LoginPresenter(ILoginContract.View view) {
        super(view);
    }



    @Override
    public void login(String account, String password) {
        // The password is MD5-hashed and lowercased, the same transform setPassword applies, so a
        // password that was set and one typed at login produce the same hash.
        Disposable loginDisposable = UserHttp.login(account, MD5Util.MD5(password).toLowerCase(), new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                Log.i("info",data.toString());
                // Only a non-null LoginInfo triggers push handling and onLoginSuccess; a success
                // response with null data reaches neither.
                if(data.data!=null){
                    // Push handling is started before the view is told about the login.
                    BaseApp.getInstance().handlerPushMsg();
                    getView().onLoginSuccess(data.data);
                }
            }

            @Override
            public void fail(String code, String message) {
                super.fail(code,message);
            }

            @Override
            public void error(Throwable throwable) {
                super.error(throwable);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
        addHttpListener(loginDisposable);
    }

    @Override
    public void sendCode(String mobile, boolean isFindPassword) {
        // One callback serves both code endpoints; on failure it runs the default handling first
        // and then shows the server's message as a long toast.
        CallbackSuccess<Response<Object>> callbackSuccess = new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                getView().onSendCode();
            }

            @Override
            public void fail(String code, String message) {
                super.fail(code, message);
                BaseApp.showLongToast(message);
            }
        };

        Disposable disposable;
        // The flag picks the find-password code endpoint or the activation code endpoint, and both
        // answer through onSendCode.
        if (isFindPassword) {
            disposable = ShopHttp.getFindCode(mobile, callbackSuccess);
        } else {
            disposable = ShopHttp.getActivateCode(mobile, callbackSuccess);
        }
        addHttpListener(disposable);
    }

    @Override
    public void activateAccount(final String mobile, String verifyCode) {
        Disposable disposable = ShopHttp.activateUser(mobile, verifyCode, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The mobile number captured from the call is passed back with the response data
                // as the token.
                getView().onActivateAccount(mobile, data.data.toString());
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 设置密码
     *
     * @param mobile
     * @param password
     * @param token
     */
    @Override
    public void setPassword(String mobile, String password, String token) {
        // the same hash is sent as both password and confirmation
        String hashedPassword = MD5Util.MD5(password).toLowerCase();
        Disposable disposable = ShopHttp.setPassWord(mobile, hashedPassword, hashedPassword, token, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The view receives the server's message text, not the response data.
                getView().onSetPasswordSuccess(data.message);
            }
        });
        addHttpListener(disposable);
    }
}
