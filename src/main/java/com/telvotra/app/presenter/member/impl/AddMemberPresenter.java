/*
 * Validates the add-member form and submits it. addMember reads every field from the View first,
 * stops at the first failing check with a tip, then builds a MerchantMember and sends it with
 * MemberCenterHttp.addMember. The returned Disposable is handed to the base class's
 * addHttpListener, and the success callback forwards the server's code and message to the View.
 */
package com.telvotra.app.presenter.member.impl;

import android.text.TextUtils;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.utils.PhoneFormatCheckUtils;
import com.telvotra.app.presenter.member.IAddMemberContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MerchantMember;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 添加会员
 */
public class AddMemberPresenter extends BasePresentRx<IAddMemberContract.View> implements IAddMemberContract.Presenter {


    public AddMemberPresenter(IAddMemberContract.View view) {
        super(view);
    }

    @Override
    public void addMember() {
        String memberMobile = getView().getInputMemberMobile();
        String name = getView().getInputName();
        String gender = getView().getInputSex();
        String bth = getView().getInputBth();
        String inviterMobile = getView().getInputInviterMobile();
        // Checks run in order and return at the first failure: empty mobile, then malformed
        // mobile, then malformed inviter mobile. A blank mobile therefore only ever shows the
        // empty tip.
        if (TextUtils.isEmpty(memberMobile)) {
            getView().showTips("手机号不能为空");
            return;
        } else {
            if (!PhoneFormatCheckUtils.isPhoneLegal(memberMobile)) {
                getView().showTips("手机号格式错误");
                return;
            }
            // The inviter mobile is optional: an empty value skips the format check and is sent
            // exactly as read.
            if (!TextUtils.isEmpty(inviterMobile) && !PhoneFormatCheckUtils.isPhoneLegal(inviterMobile)) {
                getView().showTips("邀请人手机号格式错误");
                return;
            }
        }
        MerchantMember merchantMember = new MerchantMember();
        merchantMember.setMobile(memberMobile);
        // A blank name or birth date becomes null rather than an empty string; the remark below is
        // sent as read.
        merchantMember.setRealName(TextUtils.isEmpty(name) ? null : name);
        // Only the exact text 男 (male) maps to 1; any other value, including empty or null, gives
        // 0.
        merchantMember.setSex("男".equals(gender) ? 1 : 0);
        merchantMember.setBirthDate(TextUtils.isEmpty(bth) ? null : bth);
        merchantMember.setIntroducerMobile(inviterMobile);
        merchantMember.setRemark(getView().getReMark());
        Disposable disposable = MemberCenterHttp.addMember(merchantMember, new CallbackSuccess<Response<MerchantMember>>() {
            @Override
            public void handlerSuccess(Response<MerchantMember> data) {
                // Only code and message are used; the returned MerchantMember body is not read.
                getView().addMemberSuccess(data.code, data.message);
            }
        });
        addHttpListener(disposable);
    }

}
