/*
 * Tests the member centre opened from the home menu. Each test signs in through BackOfficeRig
 * against the stub backend, where the seeded member at MOBILE has merchant member id 51. Screens
 * are driven by taps and by typing into their fields and dialogs. Results are checked on screen
 * and again by calling MemberCenterHttp or OrderHttp directly through BackOfficeRig.call, which
 * hands back the request's result as a value. The detail helpers look a member up by mobile
 * through the check dialog, and recordList picks a record page's list out of the detail's
 * fragments.
 */
package com.telvotra.app.view.member;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvotra.app.Screens;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.member.fragment.MemberRecordFragment;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.OrderHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member centre from the home screen and the member screens it opens; the seeded member is 李会员, 13900000000. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {

    /**
     * Mobile of the seeded member, who is addressed as id 51 in the direct backend calls below.
     */
    private static final String MOBILE = "13900000000";

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    /**
     * Each call opens a fresh member centre from the home menu, so a test that reopens it finishes
     * the old one first.
     */
    private Activity center() {
        return BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_MEMBERS);
    }

    /** Looks a member up by mobile from the member centre and returns the detail it opens. */
    private Activity detail(Activity center) {
        return detail(center, MOBILE);
    }

    /**
     * The check dialog takes the mobile in et_label_name; confirming it opens the member detail,
     * which BackOfficeRig.next returns.
     */
    private Activity detail(Activity center, String mobile) {
        BackOfficeRig.tap(center, "tv_check_member");
        ((EditText) BackOfficeRig.dialogView("et_label_name")).setText(mobile);
        BackOfficeRig.dialogView("btn_confirm").performClick();
        return BackOfficeRig.next();
    }

    private static MerchantMemberInfo member() {
        // Reads member 51's data straight from the backend, so a saved change is checked
        // independently of what the screens show.
        return BackOfficeRig.call(cb -> MemberCenterHttp.getMerchantMemberInfoData(51, cb));
    }

    @Test
    public void aNewMemberIsAddedAndListed() {
        Activity center = center();
        Activity add = BackOfficeRig.open(center, "tv_add_member");

        Screens.type(add, "et_member_phone", "13911112222");
        Screens.type(add, "et_member_name", "王五");
        BackOfficeRig.tap(add, "btn_member_save");
        Screens.settle(2000);

        assertEquals(center, Screens.current());
        // A second settle lets the list reload after the return. The new member is then found by
        // scanning the adapter data for its mobile, because its row position is not fixed.
        Screens.settle(2000);
        RecyclerView list = (RecyclerView) Screens.view(center, "rv_member_manage_list");
        boolean listed = false;
        for (Object member : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            listed |= "13911112222".equals(((MemberInfo) member).getMobile());
        }
        assertTrue(listed);
    }

    @Test
    public void aMemberFoundByMobileShowsTheDetailAndItsConsumeRecord() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        // The payment is built by hand. It has a single pay line, paymentType "8" in paymentScene
        // "5", carrying member id 51 in bizData, and that line pays the whole needed amount.
        OrderPayParam param = new OrderPayParam();
        param.orderNo = order.getOrderNo();
        // intValue drops any fraction of the needed amount, for both the total and the pay line.
        param.totalAmount = order.getNeedAmount().intValue();
        param.merchantMemberId = "51";
        param.payParamList = new ArrayList<>();
        OrderPayParam.PayParam balance = new OrderPayParam.PayParam();
        balance.paymentType = "8";
        balance.paymentScene = "5";
        balance.payAmount = order.getNeedAmount().intValue();
        balance.bizData = "51";
        param.payParamList.add(balance);
        // The order is billed straight through OrderHttp, so the consume record exists before any
        // member screen opens.
        BackOfficeRig.<com.telvotra.httpservice.model.response.order.OrderPay>call(cb -> OrderHttp.billOrder(param, cb));

        Activity center = center();
        // opened again, the detail finds the member discount setting cached
        detail(center).finish();
        Screens.current();
        Activity detail = detail(center);

        String texts = Screens.texts(detail);
        assertTrue(texts, texts.contains("李会员"));
        assertTrue(texts, texts.contains(MOBILE));
        // The seeded balance is 100 (the recharge ticket shows it as the balance before), and 100
        // − 91 billed = 9. The trailing newline stops a text such as 余额：91 from matching.
        assertTrue(texts, texts.contains("余额：9\n"));
        assertTrue(texts, texts.contains("05月01日"));
        // Page 0 is the consume page; it holds one record for the one billed order.
        RecyclerView consumed = recordList(detail, 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) consumed.getAdapter()).getData().size());
        assertTrue(BackOfficeRig.textsUnder(consumed).contains("1条记录"));
    }

    /** The list of the detail's record page (0 consume, 1 recharge, 2 points). */
    private static RecyclerView recordList(Activity detail, int page) {
        ((ViewPager) Screens.view(detail, "vp_content")).setCurrentItem(page);
        // Settling gives the pager time to create the chosen page's fragment before the fragments
        // are scanned.
        Screens.settle(1500);
        int i = 0;
        // Only MemberRecordFragment instances are counted, in the fragment manager's order. i++
        // compares before it increments, so the first such fragment matches page 0 and the nth
        // matches page n − 1.
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberRecordFragment && i++ == page) {
                // rv_list is resolved by name at run time from the app's resources, then looked up
                // inside the fragment's own view.
                return fragment.getView().findViewById(Screens.app().getResources().getIdentifier("rv_list", "id", Screens.app().getPackageName()));
            }
        }
        // Reached when the manager holds fewer record fragments than the requested page needs.
        throw new AssertionError("no record page " + page);
    }

    /** Opens the member data screen, types a remark on its edit screen and saves it there, back on the data screen. */
    private Activity dataWithRemarkTyped(String remark) {
        Activity detail = detail(center());
        // The toolbar's right action on the detail opens the member data screen.
        Screens.click(detail, "framework_toolbar_right");
        Activity data = BackOfficeRig.next();
        Activity edit = BackOfficeRig.open(data, "rl_remark");
        Screens.type(edit, "et_clsname", remark);
        BackOfficeRig.tap(edit, "tv_save");
        Screens.settle(1000);
        // Saving on the edit screen only returns to the data screen; the remark reaches the
        // backend when the data screen itself is saved.
        assertEquals(data, Screens.current());
        return data;
    }

    @Test
    public void theRemarkIsEditedOnTheMemberData() {
        Activity data = dataWithRemarkTyped("不吃香菜");
        Screens.settle(500);
        BackOfficeRig.tap(data, "btn_save");
        Screens.settle(2000);

        // Saving the data screen finishes it, and the remark read back from the backend for member
        // 51 must match the typed text.
        assertTrue(data.isFinishing());
        assertEquals("不吃香菜", member().getRemark());
    }

    /** 李会员 signed up by herself, with no cashier registering her. */
    @Test
    public void theMemberDataShowsAMemberWhoSignedUpHerself() {
        Activity detail = detail(center());
        Screens.click(detail, "framework_toolbar_right");
        Activity data = BackOfficeRig.next();
        assertEquals("用户注册", ((TextView) Screens.view(data, "tv_register_type")).getText().toString());
    }

    /** 李会员 has no remark yet: leaving the data screen with a new one unsaved asks first. */
    @Test
    public void leavingWithANewUnsavedRemarkAsksFirst() {
        Activity data = dataWithRemarkTyped("不吃香菜");
        BackOfficeRig.tap(data, "framework_toolbar_left");
        // The back tap shows a confirm dialog instead of finishing, because the typed remark is
        // unsaved; the dialog's second action then leaves.
        assertTrue(!data.isFinishing());
        BackOfficeRig.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(500);
        assertTrue(data.isFinishing());
    }

    /** A member brought by 李会员: the new member's data opens the inviter's info, where the inviter gets a remark. */
    @Test
    public void theInviterOfANewMemberGetsARemark() {
        Activity center = center();
        Activity add = BackOfficeRig.open(center, "tv_add_member");
        Screens.type(add, "et_member_phone", "13911113333");
        Screens.type(add, "et_member_name", "赵六");
        // Typing the seeded member's mobile as inviter links the new member to them.
        Screens.type(add, "et_member_inviter", MOBILE);
        BackOfficeRig.tap(add, "btn_member_save");
        Screens.settle(2000);
        assertEquals(center, Screens.current());

        Activity detail = detail(center, "13911113333");
        Screens.click(detail, "framework_toolbar_right");
        Activity data = BackOfficeRig.next();
        // A member added from this screen shows a sales clerk and the staff-registered type, while
        // the seeded member shows the self sign-up type.
        assertEquals("王小明", ((TextView) Screens.view(data, "tv_sales_clerk")).getText().toString());
        assertEquals("服务员登记", ((TextView) Screens.view(data, "tv_register_type")).getText().toString());
        Activity inviter = BackOfficeRig.open(data, "rl_inviter_info");
        Screens.settle(1000);
        assertEquals("李会员", ((TextView) Screens.view(inviter, "tv_member_info_name")).getText().toString());

        // A remark written on the inviter info screen goes to the backend on confirm. Unlike the
        // data screen's remark, it needs no further save, as the final assert shows.
        Activity remark = BackOfficeRig.open(inviter, "rl_remark_btn");
        Screens.type(remark, "et_input_text", "带新客来");
        BackOfficeRig.tap(remark, "btn_remark_confirm");
        Screens.settle(1500);

        assertEquals(inviter, Screens.current());
        assertEquals("带新客来", ((TextView) Screens.view(inviter, "tv_member_info_remark")).getText().toString());
        assertEquals("带新客来", member().getRemark());
    }

    @Test
    public void aNewLabelIsAddedToTheMember() {
        Activity detail = detail(center());
        ((ViewPager) Screens.view(detail, "vp_content")).setCurrentItem(3);
        Screens.settle(1500);

        // The "+" text opens the dialog that takes a new label name.
        BackOfficeRig.tapText(detail, "+");
        ((EditText) Screens.dialogView("et_input")).setText("素食");
        Screens.dialogView("tv_sure").performClick();
        Screens.settle(2000);
        // The trailing newline makes the label match whole, so a longer label that starts with the
        // same words does not pass.
        assertTrue(BackOfficeRig.textsUnder(Screens.view(detail, "fl_for_the_label")).contains("素食\n"));
        ArrayList<String> names = new ArrayList<>();
        // The labels are read back from the backend for member 51, and only their names are kept
        // for the check.
        for (com.telvotra.httpservice.model.response.member.MerchantLabel label
                : BackOfficeRig.<java.util.List<com.telvotra.httpservice.model.response.member.MerchantLabel>>call(cb -> MemberCenterHttp.getMemberLabelData(51, cb))) {
            names.add(label.getLabelName());
        }
        assertTrue(names.toString(), names.contains("素食"));
    }

    @Test
    public void pointsAreExchangedFromTheMemberList() {
        Activity center = center();
        RecyclerView list = (RecyclerView) Screens.view(center, "rv_member_manage_list");
        // The seeded member's row is found by mobile; if more than one row matched, the last would
        // be used.
        int row = -1;
        java.util.List<?> members = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < members.size(); i++) {
            if (MOBILE.equals(((MemberInfo) members.get(i)).getMobile())) row = i;
        }
        BackOfficeRig.row(list, row).findViewById(Screens.app().getResources().getIdentifier("tv_exchange_credit", "id", Screens.app().getPackageName())).performClick();
        Activity exchange = BackOfficeRig.next();
        // The seeded member starts with 120 points.
        assertEquals("120", ((TextView) Screens.view(exchange, "tv_top_integral")).getText().toString());
        // the keypad spans the screen and its delete key shows
        assertEquals(exchange.getWindow().getDecorView().getWidth(), Screens.view(exchange, "keyboard_view").getWidth());
        assertTrue(Screens.view(exchange, "btn_delete").getWidth() > 0);

        // The keys 2 and 0 enter 20 points, and 确定 confirms them. 120 − 20 = 100 points remain,
        // checked at the backend, in the list row's data and in the reopened centre.
        BackOfficeRig.tapText(exchange, "2");
        BackOfficeRig.tapText(exchange, "0");
        BackOfficeRig.tapText(exchange, "确定");
        Screens.settle(4500);

        com.telvotra.httpservice.model.response.member.MemberAccountEntity account =
                BackOfficeRig.call(cb -> MemberCenterHttp.selectMemberAccount("51", cb));
        assertEquals(100, account.getSurplusCredit());
        assertEquals(center, Screens.current());
        assertEquals(100, ((MemberInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getTotalCredit());
        // The centre is finished and reopened so its row text is rebuilt from fresh data.
        center.finish();
        center = center();
        assertTrue(Screens.texts(center), Screens.texts(center).contains("100积分"));

        RecyclerView points = recordList(detail(center), 2);
        String shown = BackOfficeRig.textsUnder(points);
        // The points page must show both the −20 exchange and the +120 the member started with;
        // the newlines keep values such as −200 from matching.
        assertTrue(shown, shown.contains("-20\n") && shown.contains("+120\n"));
    }

    @Test
    public void aMemberIsRechargedInCashAndTheTicketPrints() throws Exception {
        stubs.printer.NetworkPrinter printer = BackOfficeRig.receiptPrinter();
        BackOfficeRig.openShift(home);
        Activity center = center();
        BackOfficeRig.tap(center, "tv_member_recharge");
        ((EditText) Screens.dialogView("et_label_name")).setText(MOBILE);
        Screens.dialogView("btn_confirm").performClick();
        Screens.settle(1500);
        BackOfficeRig.dialogView("btn_confirm").performClick();
        Activity till = BackOfficeRig.next();
        // 100 is chosen as the amount and cash as the payment. The cash keypad then tenders 1, 0,
        // 0, which is 100.
        BackOfficeRig.tapText(till, "100");
        BackOfficeRig.tapText(till, "现金");
        BackOfficeRig.tap(till, "btn_ok");
        Activity cash = BackOfficeRig.next();
        BackOfficeRig.tap(cash, "btn_1");
        BackOfficeRig.tap(cash, "btn_0");
        BackOfficeRig.tap(cash, "btn_0");
        BackOfficeRig.tap(cash, "btn_ok");
        Screens.settle(2000);
        Activity done = BackOfficeRig.next();
        assertTrue(done instanceof RechargeMemberSuccessActivity);
        // The balance after recharge is the seeded 100 plus 100, which gives ¥200.
        assertEquals("¥200", ((TextView) Screens.view(done, "tv_balance")).getText().toString());

        String ticket = com.telvotra.app.common.printer.PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("会员充值小票"));
        assertTrue(ticket, ticket.contains("充值前余额:￥100"));
        assertTrue(ticket, ticket.contains("充值金额:￥100"));
        assertTrue(ticket, ticket.contains("充值后余额:￥200"));
        com.telvotra.httpservice.model.response.member.MemberAccountEntity account =
                BackOfficeRig.call(cb -> MemberCenterHttp.selectMemberAccount("51", cb));
        // The backend keeps the balance in hundredths, so the ¥200 shown is 200 × 100 = 20000.
        assertEquals(20000, account.getSurplusAmount());

        BackOfficeRig.tap(done, "tv_close");
        assertEquals(center, Screens.current());
        Activity detail = detail(center);
        RecyclerView recharged = recordList(detail, 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) recharged.getAdapter()).getData().size());
        // The recharge page lists the amount with one decimal place, as ¥100.0.
        assertTrue(BackOfficeRig.textsUnder(recharged).contains("¥100.0"));
    }

    @Test
    public void theMemberReportListsTheMembers() {
        Activity report = BackOfficeRig.open(center(), "tv_more_data");

        String texts = Screens.texts(report);
        assertTrue(texts, texts.contains("李会员"));
        // The report must list exactly one member, the seeded one; members added in other tests do
        // not appear in this one.
        assertTrue(texts, texts.contains("共1位会员"));
    }
}
