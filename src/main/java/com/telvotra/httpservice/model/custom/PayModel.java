/*
 * Holds the state of one payment: the order and amounts, the payment type, scene and channel,
 * trade identifiers, benefit amounts, fused-payment amounts and related member and order objects.
 * The getters derive the receivable amount, the remaining amount and the total benefit from the
 * public amount fields. The static isThirdPartyApkPay maps a payment type, scene and channel to a
 * yes/no answer. writeToParcel and the Parcel constructor move a fixed subset of the fields in one
 * shared order.
 */
package com.telvotra.httpservice.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;

public class PayModel implements Parcelable {

    public String orderNo;
    public long time;
    public long price;

    public long receivePrice;

    /**
     * 支付类型
     */
    public int paymentType;
    /**
     * 支付场景
     */
    public int paymentScene;
    public String payId;
    public String payOrderId;
    public String tradeNo;
    public String outTradeNo;

    public String account;  //  支付者的账号

    public String payInfo;

    /**
     * 支付状态
     */
    public int type;

    //  优惠的金额
    public long bargainMoney;   //  优惠金额
    public long disCountPrice;  //  折扣金额
    public long wipingZeroPrice;    //  抹零金额

    public String benefitType;  //  优惠类型  折扣 抹零 优惠
    public String bizData;  //  商家业务数据

    public int channelId;

    /**
     * The static isThirdPartyApkPay method below only returns a value; it never assigns this
     * field, so callers must set it themselves.
     */
    public boolean isThirdPartyApkPay;  //是否使用第三方调用支付扫码支付

    public PayModel() {
    }

    public boolean isFusePay = false;   //  是否融合支付
    /**
     * None of these three amounts, and none of the flags on the next line, is written to the
     * Parcel. After a copy is unparcelled they are 0 or false, and getRemainingMoney on that copy
     * subtracts 0.
     */
    public long memberPayMoney, cashReceivePrice, receivedMoney;    //  融合支付的会员支付金额 现金支付金额 已收金额
    public boolean isMemberFullPay = false, isVoucherFullPay = false;   //  是否会员全款 是否代金券全款
    public MemberLoginInfo member;
//    融合支付的时候的那种主支付优惠方式 会员折扣 积分全款 储值全款
    public String discountSelected;
    public int bankCardType;    //  银行卡类型
    public String innerTradeNo;

    /**
     * Takes every benefit amount off the price, with no lower bound. Example: price 10000,
     * bargainMoney 500, disCountPrice 1000 and wipingZeroPrice 50 give 8450. Benefits that add up
     * to more than the price give a negative result.
     */
    public long getReceivableMoney() {
        return price - bargainMoney - disCountPrice - wipingZeroPrice;
    }

    public OrderInfo orderInfo;
    private long receivableMoney;   //  该字段没有用，只读取不设置

    /**
     * Builds on getReceivableMoney. In the example above, receivedMoney 3000 leaves 8450 - 3000 =
     * 5450. Receiving more than is owed gives a negative result.
     */
    public long getRemainingMoney() {
        return getReceivableMoney() - receivedMoney;
    }

    /**
     * The same three amounts that getReceivableMoney subtracts, so getReceivableMoney always
     * equals price - getBenefitAmount().
     */
    public long getBenefitAmount() {
        return bargainMoney + disCountPrice + wipingZeroPrice;
    }


    //    判断当前选中的功能是否使用第三方apk来进行支付
    public static boolean isThirdPartyApkPay(int paymentType, int paymentScene, int channelId) {

        //    刷卡支付使用第三方apk
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) {

            // For swipe-card payments this returns true before the scene or channel is looked at.
            return true;

        } else {    //  其他支付方式  判断支付通道和支付场景
            // WeChat channels: 6, 3, 9, 1 and 11 give false; 4, 7, 8 and 12 give true. Channel 2
            // depends on the scene. Any other channel falls through to the final return false.
            if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) {

                if (6 == channelId
                        || 3 == channelId
                        || 9 == channelId
                        || 1 == channelId
                        || 11 == channelId
                ) {
                    return false;
                } else if (4 == channelId
                        || 7 == channelId
                        || 8 == channelId
                        || 12 == channelId) {
                    return true;
                } else if (2 == channelId) {

                    // With channel 2, POS_SCAN gives true and DESK_PAY_CODE gives false. Any other
                    // scene drops out of the branch and reaches the final false. Example: WeChat,
                    // channel 2, POS_SCAN returns true.
                    if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == paymentScene) {
                        return true;
                    } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == paymentScene) {   //  如果是自己支付，就要弹出二维码

                        return false;
                    }
                }
            } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) {

                // Alipay uses the same channel and scene table as the WeChat branch above, so a
                // change to one table leaves the other unchanged.
                if (6 == channelId
                        || 3 == channelId
                        || 9 == channelId
                        || 1 == channelId
                        || 11 == channelId
                ) {
                    return false;
                } else if (4 == channelId
                        || 7 == channelId
                        || 8 == channelId
                        || 12 == channelId) {
                    return true;
                } else if (2 == channelId) {

                    if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == paymentScene) {
                        return true;
                    } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == paymentScene) {   //  如果是自己支付，就要弹出二维码
                        return false;
                    }
                }

            } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode() == paymentType) {
                // This payment type returns true whatever the scene or channel.
                return true;
            }
        }
        // Reached by payment types not listed above, WeChat or Alipay channels outside both lists,
        // and channel 2 with a scene other than POS_SCAN or DESK_PAY_CODE.
        return false;
    }

    @Override
    public String toString() {
        // Lists exactly the fields that are parcelled. The fused-payment fields, discountSelected,
        // bankCardType and innerTradeNo are left out.
        return "PayModel{" +
                "orderNo='" + orderNo + '\'' +
                ", time=" + time +
                ", price=" + price +
                ", receivePrice=" + receivePrice +
                ", paymentType=" + paymentType +
                ", paymentScene=" + paymentScene +
                ", payId='" + payId + '\'' +
                ", payOrderId='" + payOrderId + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", account='" + account + '\'' +
                ", payInfo='" + payInfo + '\'' +
                ", type=" + type +
                ", bargainMoney=" + bargainMoney +
                ", disCountPrice=" + disCountPrice +
                ", wipingZeroPrice=" + wipingZeroPrice +
                ", benefitType='" + benefitType + '\'' +
                ", bizData='" + bizData + '\'' +
                ", channelId=" + channelId +
                ", isThirdPartyApkPay=" + isThirdPartyApkPay +
                ", orderInfo=" + orderInfo +
                ", member=" + member +
                ", receivableMoney=" + receivableMoney +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields in this exact order. Adding, removing or
        // reordering one here without the same change there shifts every later read onto the wrong
        // bytes.
        dest.writeString(this.orderNo);
        dest.writeLong(this.time);
        dest.writeLong(this.price);
        dest.writeLong(this.receivePrice);
        dest.writeInt(this.paymentType);
        dest.writeInt(this.paymentScene);
        dest.writeString(this.payId);
        dest.writeString(this.payOrderId);
        dest.writeString(this.tradeNo);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.account);
        dest.writeString(this.payInfo);
        dest.writeInt(this.type);
        dest.writeLong(this.bargainMoney);
        dest.writeLong(this.disCountPrice);
        dest.writeLong(this.wipingZeroPrice);
        dest.writeString(this.benefitType);
        dest.writeString(this.bizData);
        dest.writeInt(this.channelId);
        // The boolean is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isThirdPartyApkPay ? (byte) 1 : (byte) 0);
        // Both objects are written as nested Parcelables, with their class names, and a null
        // reference is written as a null marker. The reads below pass each type's own class loader
        // so its CREATOR can be found.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeLong(this.receivableMoney);
    }

    protected PayModel(Parcel in) {
        this.orderNo = in.readString();
        this.time = in.readLong();
        this.price = in.readLong();
        this.receivePrice = in.readLong();
        this.paymentType = in.readInt();
        this.paymentScene = in.readInt();
        this.payId = in.readString();
        this.payOrderId = in.readString();
        this.tradeNo = in.readString();
        this.outTradeNo = in.readString();
        this.account = in.readString();
        this.payInfo = in.readString();
        this.type = in.readInt();
        this.bargainMoney = in.readLong();
        this.disCountPrice = in.readLong();
        this.wipingZeroPrice = in.readLong();
        this.benefitType = in.readString();
        this.bizData = in.readString();
        this.channelId = in.readInt();
        this.isThirdPartyApkPay = in.readByte() != 0;
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.member = in.readParcelable(MemberLoginInfo.class.getClassLoader());
        this.receivableMoney = in.readLong();
    }

    public static final Parcelable.Creator<PayModel> CREATOR = new Parcelable.Creator<PayModel>() {
        @Override
        public PayModel createFromParcel(Parcel source) {
            return new PayModel(source);
        }

        @Override
        public PayModel[] newArray(int size) {
            return new PayModel[size];
        }
    };
}
