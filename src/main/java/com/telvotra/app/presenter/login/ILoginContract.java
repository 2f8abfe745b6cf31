/*
 * Login and account-setup contract: each of the four presenter requests, login, sending a code,
 * activation and setting a password, has a matching view callback that is called on success.
 */
package com.telvotra.app.presenter.login;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

public interface ILoginContract {

    interface View extends IBaseView {
        void onLoginSuccess(LoginInfo shopInfo);

        void onSendCode();

        /**
         * In LoginPresenter the token is the activation response's data converted to a string,
         * which setPassword later takes back.
         */
        void onActivateAccount(String mobile, String token);

        void onSetPasswordSuccess(String msg);

    }

    interface Presenter extends IBasePresenter {

        void login(String shopCode, String userPwd);

        void sendCode(String mobile, boolean forgetPassword);

        void activateAccount(String mobile, String verifyCode);

        void setPassword(String mobile, String password, String token);
    }
}
