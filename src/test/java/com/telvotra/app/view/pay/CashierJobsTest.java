/*
 * Tests the cashier: quick takings with no order, paying a desk's bill, wiping the odd amount, a
 * custom relief, a member's balance, vouchers and a card terminal. It also checks DBOrder
 * creation, serialization of the payment config and the keypad and counter widgets directly. Setup
 * and teardown follow the same order as the ordering tests, with tickets written under
 * ordering-cashier. Amounts are keyed either on the screen's own keypad (key) or on a dialog's
 * keypad (keyInDialog). In both, '.' maps to btn_point and a digit d maps to btn_d. Most flows end
 * on a result screen, a toast, or text read from the till.
 */
package com.telvotra.app.view.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.framework.common.utils.SharedPre;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.ordermeal.PlaceOrderActivity;
import com.telvotra.app.view.pay.channel.YinShengPay;
import com.telvotra.app.view.pay.widget.CustomKeyboard;
import com.telvotra.app.view.table.TableDetailActivity;
import com.telvotra.app.widget.CounterView;
import com.telvotra.app.widget.WhiteCounterView;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;
import stubs.vendorpay.VendorCashierActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The till: taking money without an order, the pay record, a vendor's card terminal. */
@RunWith(RobolectricTestRunner.class)
public class CashierJobsTest {

    private MainActivity home;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/ordering-cashier"));
        home = Till.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    /** Orders the goods at 芙蓉厅 and opens the till for that desk's bill. */
    private CashierActivity2 tillForAnOrderOf(String... goods) {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "芙蓉厅", "2", goods);
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_action_1");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();
        return till;
    }

    private static void keyInDialog(String digits) {
        // Any character other than '.' or a digit would look up a view named "btn_" plus that
        // character.
        for (char c : digits.toCharArray()) {
            Screens.dialogView(c == '.' ? "btn_point" : "btn_" + c).performClick();
        }
        // A single wait after all keys, unlike key, which has no wait at all.
        Screens.settle(500);
    }

    /** Opens the quick till from the home screen, keys in the amount and picks the payment. */
    private CashierActivity2 quickPay(String amount, String payment) {
        Till.tap(home, "iv_quick");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();
        // The amount is keyed before the payment is picked, so the payment applies to the full
        // amount.
        key(till, amount);
        Till.tap((RecyclerView) Screens.view(till, "rv_content"), payment);
        return till;
    }

    private static void key(android.app.Activity screen, String amount) {
        for (char c : amount.toCharArray()) {
            Till.tap(screen, c == '.' ? "btn_point" : "btn_" + c);
        }
    }

    @Test
    public void aQuickCashPayShowsTheChangeAndThePaymentIsRecorded() {
        CashierActivity2 till = quickPay("56.78", "现金");
        assertEquals("¥56.78", Till.text(till, "tv_receivable"));

        Till.tap(till, "btn_ok");
        CashActivity cash = Till.next(CashActivity.class);
        key(cash, "100");
        // The change shown is 100 − 56.78 = 43.22.
        assertEquals("¥100", Till.text(cash, "cash_receive_tv"));
        assertEquals("¥43.22", Till.text(cash, "cash_remain_tv"));
        Till.tap(cash, "btn_ok");

        PaySuccessActivity done = Till.next(PaySuccessActivity.class);
        assertTrue(Screens.texts(done).contains("¥56.78"));
        assertTrue(Screens.texts(done).contains("快捷收款"));

        // The pay record is reached through the toolbar of a new quick till, and its row for
        // ¥56.78 shows 现金 as the payment.
        Till.tap(home, "iv_quick");
        CashierActivity2 again = Till.next(CashierActivity2.class);
        Till.tap(again, "framework_toolbar_right");
        PayRecordActivity records = Till.next(PayRecordActivity.class);
        RecyclerView all = (RecyclerView) Screens.view(records, "recycler_view");
        assertTrue(Till.shows(Till.row(all, "¥56.78"), "现金"));
    }

    @Test
    public void tooLittleCashIsRefused() {
        Till.tap(quickPay("56.78", "现金"), "btn_ok");
        CashActivity cash = Till.next(CashActivity.class);
        key(cash, "50");
        // 50 is below 56.78, so the change shows ¥0 rather than a negative amount.
        assertEquals("¥0", Till.text(cash, "cash_remain_tv"));

        Till.tap(cash, "btn_ok");

        assertEquals("收款金额不可低于应收金额", ShadowToast.getTextOfLatestToast());
        // The refusal comes as a toast, and the cash screen stays current.
        assertSame(cash, Screens.current());
    }

    @Test
    public void aCardPayThroughTheVendorsTerminalThatIsNotMadeLeavesTheTillOpen() {
        CashierActivity2 till = quickPay("20", "银行卡");

        Till.tap(till, "btn_ok");
        // The card payment starts VendorCashierActivity; after the wait it returns with no payment
        // made.
        Till.next(VendorCashierActivity.class);
        Screens.settle(1000);

        assertSame(till, Screens.current());
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // The receivable amount is left untouched, so the payment can be tried again.
        assertEquals("¥20", Till.text(till, "tv_receivable"));
    }

    @Test
    public void theYinShengTerminalsRequestsGoToItsOwnApp() {
        // Builds three terminal requests: a card payment and a pay-code payment of 2000, and a
        // refund. The test checks that each one is addressed to the same app package.
        for (Intent intent : new Intent[]{YinShengPay.getCardConsumeIntent(2000),
                YinShengPay.getWeChatPayCodeIntent(2000), YinShengPay.getAlipayRefundIntent("123456789012", "0101")}) {
            assertEquals("com.ys.smartpos", intent.getPackage());
        }
    }

    @Test
    public void anOrderWhoseOddIsWipedIsPaidInCashWithChange() {
        CashierActivity2 till = tillForAnOrderOf("鱼香肉丝", "鱼香肉丝");
        // Two dishes at ¥32 each make ¥64.
        assertEquals("¥64", Till.text(till, "tv_total"));

        Till.tap(till, "tv_wiping_zero");
        // Wiping the yuan digit turns 64 into 60, shown as a −¥4 discount; it needs authorization.
        Till.tapInDialog("tv_erase_unit");
        Till.authorize();
        assertEquals("-¥4", Till.text(till, "tv_discounts"));
        assertEquals("¥60", Till.text(till, "tv_receivable"));

        Till.tap(till, "tv_operation_cashier");
        Till.tap((RecyclerView) Screens.view(till, "rv_content"), "现金");
        CashActivity cash = Till.next(CashActivity.class);
        // The cash screen takes the reduced ¥60 as its price.
        assertEquals("¥60", Till.text(cash, "cash_price_tv"));
        key(cash, "100");
        assertEquals("¥40", Till.text(cash, "cash_remain_tv"));
        Till.tap(cash, "btn_ok");

        PaySuccessActivity done = Till.next(PaySuccessActivity.class);
        assertTrue(Screens.texts(done).contains("订单收款"));
        assertTrue(Screens.texts(done).contains("¥60"));
    }

    @Test
    public void anOrderWithoutACreateTimeIsStillRecordedWhenPaid() {
        PayModel pay = new PayModel();
        pay.type = BundleValue.TypePay.TYPE_HAS_ORDER.getType();
        pay.orderNo = "202401010001";
        // The order info has an order number but no create time.
        pay.orderInfo = new OrderInfo();
        pay.orderInfo.setOrderNo(pay.orderNo);

        DBOrder paid = OrderOperateUtils.createDbOrder(pay);

        assertTrue(paid.getIsPay());
        // A paid DBOrder still gets a positive create date.
        assertTrue(paid.getCreateDate() > 0);
    }

    @Test
    public void anOrdersTillOpensWhileThePaymentMethodsAreStillBeingFetched() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "芙蓉厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");
        // no payment methods kept on the device (PaymentConfigCache.clear() keeps the old ones)
        SharedPre.putString("key_payment_config", "");
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_action_1");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();

        assertEquals("¥32", Till.text(till, "tv_receivable"));
        Till.tap(till, "tv_operation_cashier");
        Till.tap((RecyclerView) Screens.view(till, "rv_content"), "现金");
        // Even with no stored methods, 现金 can be chosen and carries the ¥32 due.
        assertEquals("¥32", Till.text(Till.next(CashActivity.class), "cash_price_tv"));
    }

    @Test
    public void thePaymentMethodsKeptAtSignInCanBePassedOnSerialized() throws Exception {
        // PaymentConfigCache already holds the configs loaded at sign-in. The first one goes
        // through Java serialization and back, and its scene list must survive.
        PaymentConfig config = PaymentConfigCache.get().get(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(config);
        }
        PaymentConfig back = (PaymentConfig) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(config.sceneList.get(0).sceneCode, back.sceneList.get(0).sceneCode);
        assertTrue(back.containToSceneCode(config.sceneList.get(0).sceneCode));
    }

    @Test
    public void aCustomReliefIsTakenOffWhatIsDue() {
        CashierActivity2 till = tillForAnOrderOf("鱼香肉丝", "鱼香肉丝");

        Till.tap(till, "tv_custom_remission");
        Till.authorize();
        keyInDialog("4.5");
        Till.tapInDialog("btn_ok");

        assertEquals("-¥4.5", Till.text(till, "tv_discounts"));
        assertEquals("¥59.5", Till.text(till, "tv_receivable"));
    }

    @Test
    public void aMembersBalancePaysWhatItCoversAndCashTheRest() {
        // Four dishes at ¥32 each make the ¥128 bill.
        CashierActivity2 till = tillForAnOrderOf("鱼香肉丝", "鱼香肉丝", "鱼香肉丝", "鱼香肉丝");
        Till.tap(till, "tv_member");
        ((android.widget.EditText) Screens.dialogView("et_label_name")).setText("13900000000");
        Till.tapInDialog("btn_confirm");
        Screens.settle(1000);
        // A discount dialog may or may not follow the member lookup, so it is confirmed only if it
        // shows.
        if (Till.dialogShowing() && Screens.dialogView("btn_confirm") != null) {
            // the member's discounts: keep what the till chose
            Till.tapInDialog("btn_confirm");
        }

        Till.tap(till, "tv_operation_cashier");
        // The pay code is taken from console output caught while 会员余额 is tapped, then keyed into
        // the code dialog.
        String code = memberPayCode(() -> Till.tap((RecyclerView) Screens.view(till, "rv_content"), "会员余额"));
        keyInDialog(code);
        Till.tapInDialog("btn_confirm");
        Screens.settle(2000);

        // ¥100 of the member's balance went to the ¥128 bill
        assertEquals("¥28", Till.text(till, "tv_gap"));
        Till.tap((RecyclerView) Screens.view(till, "rv_content"), "现金");
        CashActivity cash = Till.next(CashActivity.class);
        assertEquals("¥28", Till.text(cash, "cash_price_tv"));
        // Keying exactly ¥28 leaves no change.
        key(cash, "28");
        Till.tap(cash, "btn_ok");

        PayMemberActivity done = Till.next(PayMemberActivity.class);
        // A payment split between balance and cash ends on PayMemberActivity, showing the whole
        // ¥128.
        assertTrue(Screens.texts(done).contains("¥128"));
    }

    @Test
    public void aVoucherTheGroupBuyPlatformDoesntConfirmTakesNothingOff() {
        CashierActivity2 till = tillForAnOrderOf("鱼香肉丝");
        Till.tap(till, "tv_operation_cashier");

        Till.tap((RecyclerView) Screens.view(till, "rv_content"), "团购券");
        VoucherActivity vouchers = Till.next(VoucherActivity.class);
        // A 10-digit code keyed into the voucher dialog.
        keyInDialog("1234567890");
        Till.tapInDialog("btn_ok");

        assertEquals("团购券需连接美团平台验证，暂不可用", Till.dialogText("tv_dialog_message"));
        Till.tapInDialog("btn_dialog_action_1");
        // The refused code adds no voucher to the list.
        assertEquals(0, ((RecyclerView) Screens.view(vouchers, "rv_voucher")).getAdapter().getItemCount());
        Till.tap(vouchers, "btn_confirm");
        // Confirming with no voucher is refused by a toast, because the amount taken off would be
        // 0.
        assertEquals("抵扣金额不能为0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWipedOddIsTheFenTheJiaoOrTheYuanOfWhatIsDue() {
        // 1.53 斤 of the ¥98 fish: ¥149.94
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "空闲");
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_action_1");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        Till.tap((RecyclerView) Screens.view(meal, "rv_classification"), "热菜");
        Till.tap((RecyclerView) Screens.view(meal, "rv_merchandise"), "清蒸鲈鱼");
        View detail = Screens.view(meal, "layout_goods_detail");
        ((android.widget.EditText) detail.findViewById(Till.id("et_weight"))).setText("1.53");
        detail.findViewById(Till.id("iv_add")).performClick();
        detail.findViewById(Till.id("btn_submit")).performClick();
        // Starting from the desk means checkout asks only for diners, not for a desk.
        Till.tap(meal, "btn_checkout");
        Till.tap((RecyclerView) Screens.dialogView("rv_select_people"), "2");
        Till.tapInDialog("btn_sure");
        Till.placeOrder(Till.next(PlaceOrderActivity.class));
        Till.tap((RecyclerView) Screens.view(Till.openArea(home, "包间（2桌）", "待付款"), "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_action_1");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();
        // 1.53 × 98 = 149.94.
        assertEquals("¥149.94", Till.text(till, "tv_receivable"));

        wipe(till, "tv_erase_minute");
        // Wiping the fen drops the last digit: 149.94 becomes 149.9.
        assertEquals("¥149.9", Till.text(till, "tv_receivable"));
        wipe(till, "tv_erase_angle");
        // Wiping the jiao drops the decimals: 149.
        assertEquals("¥149", Till.text(till, "tv_receivable"));
        wipe(till, "tv_erase_unit");
        // Wiping the yuan drops the units digit as well: 140.
        assertEquals("¥140", Till.text(till, "tv_receivable"));
        // The discount is measured from the original 149.94, not from the last result, so each
        // wipe replaces the one before: 149.94 − 140 = 9.94.
        assertEquals("-¥9.94", Till.text(till, "tv_discounts"));
    }

    /**
     * Each wipe opens the wipe dialog, picks a unit and needs authorization.
     */
    private static void wipe(CashierActivity2 till, String how) {
        Till.tap(till, "tv_wiping_zero");
        Till.tapInDialog(how);
        Till.authorize();
    }

    /** The member's pay code, as the stand-in sends it to the member (it prints it on the console). */
    private static String memberPayCode(Runnable ask) {
        // System.out is swapped for an auto-flushing buffer and restored in the finally block,
        // even if the tap or the wait throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ask.run();
            Screens.settle(1500);
        } finally {
            System.setOut(console);
        }
        // Captures the digits that follow the member's phone number; if no line matches, the whole
        // captured output goes into the failure message.
        Matcher code = Pattern.compile("pay code for member 13900000000: (\\d+)").matcher(out.toString());
        if (!code.find()) {
            throw new AssertionError("no pay code was sent: " + out);
        }
        return code.group(1);
    }

    @Test
    public void anAmountKeyboardBuiltInCodeCanBeTakenOffTheScreen() {
        ViewGroup content = home.findViewById(android.R.id.content);
        // A keyboard built in code, added to the home content and then removed.
        CustomKeyboard keyboard = new CustomKeyboard(home);
        content.addView(keyboard);
        content.removeView(keyboard);
        assertEquals(null, keyboard.getParent());
    }

    @Test
    public void theAmountKeyboardTakesKeysAgainWhenPutBackOnTheScreen() {
        Till.tap(home, "iv_quick");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();
        View keyboard = Screens.view(till, "cashier_custom_keyboard");
        ViewGroup parent = (ViewGroup) keyboard.getParent();
        // Removing the keyboard and adding it back to the same parent must leave it taking keys:
        // "12" shows as ¥12.
        parent.removeView(keyboard);
        parent.addView(keyboard);

        key(till, "12");
        assertEquals("¥12", Till.text(till, "tv_receivable"));
        // The keyboard is taken off again at the end of the test.
        parent.removeView(keyboard);
    }

    @Test
    public void anAmountKeyedAfterTheAmountWasResetTakesBothDecimals() {
        Till.tap(home, "iv_quick");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        Till.openShiftIfAsked();
        key(till, "12.53");
        ((CustomKeyboard) Screens.view(till, "cashier_custom_keyboard")).setmCurrentPrice(0, true, false);

        key(till, "1.23");
        // The new amount keeps both decimals: ¥1.23.
        assertEquals("¥1.23", Till.text(till, "tv_receivable"));
    }

    @Test
    public void aCounterBuiltInCodeShowsItsCountAndCounts() {
        CounterView counter = new CounterView(home);
        // A counter built in code counts up: one tap of its plus shows 1, and the white variant
        // behaves the same.
        counter.getIncreaseImage().performClick();
        assertEquals("1", counter.getCountText().getText().toString());

        WhiteCounterView white = new WhiteCounterView(home);
        white.getIncreaseImage().performClick();
        assertEquals("1", white.getCountText().getText().toString());
    }
}
