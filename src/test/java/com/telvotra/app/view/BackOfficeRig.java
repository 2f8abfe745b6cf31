package com.telvotra.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.view.main.AppUpdateActivity;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordercenter.adapter.OrderCenterPageAdapter;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

/**
 * Test rig of the back-office screens: signs the seeded cashier in against the backend stand-in,
 * opens a screen the way a person does from the home screen (its round menu or the shop tab) and
 * makes orders through the app's own order requests.
 */
public final class BackOfficeRig {

    /** Items of the home screen's round menu, in the order HomeFragment adds them. */
    public static final int MENU_TAKEOUT = 0;
    public static final int MENU_ORDERS = 1;
    public static final int MENU_MEMBERS = 2;

    private BackOfficeRig() {
    }

    /**
     * Signs in and returns the home screen. The backend offers a newer version at sign-in; the
     * person puts the update off.
     */
    public static MainActivity signIn() throws Exception {
        BackendServer.start();
        MainActivity home = (MainActivity) Screens.signIn("13800000000", "123456");
        Activity update = Screens.awaitNext(3000);
        if (update instanceof AppUpdateActivity) {
            Screens.click(update, "tv_cancel");
            Screens.settle(500);
        }
        return home;
    }

    /** A view of any dialog showing, the one opened last first (a dialog may have opened over another). */
    public static View dialogView(String id) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        int viewId = Screens.app().getResources().getIdentifier(id, "id", Screens.app().getPackageName());
        for (Dialog dialog : dialogs) {
            View view = dialog.isShowing() ? dialog.findViewById(viewId) : null;
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("no dialog showing has a view " + id);
    }

    /** Types the shop's authorization code (seeded 888888) into the code dialog showing. */
    public static void authorize() {
        ((EditText) Screens.dialogView("et")).setText("888888");
        Screens.settle(1500);
    }

    private static NetworkPrinter receiptPrinter;

    public static void close() throws IOException {
        Screens.closeAll();
        BackendServer.stop();
        if (receiptPrinter != null) {
            receiptPrinter.close();
            receiptPrinter = null;
        }
    }

    /**
     * A network printer stand-in set as this device's receipt printer, the way the local device
     * screen saves it.
     */
    public static NetworkPrinter receiptPrinter() throws IOException {
        receiptPrinter = NetworkPrinter.start(0, Files.createTempDirectory("receipts").toFile());
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", receiptPrinter.getPort(), PrintEnum.PaperSize.MM_58);
        return receiptPrinter;
    }

    /** Opens the cashier's shift from the shop tab with 100.00 change money, as the till asks before taking money. */
    public static void openShift(MainActivity home) {
        ViewPager pager = (ViewPager) Screens.view(home, "layout_content");
        pager.setCurrentItem(MainActivity.SHOP);
        Screens.settle(1000);
        Screens.click(home, "tv_handover");
        Screens.settle(500);
        Screens.dialogView("btn_open_cash").performClick();
        Screens.settle(500);
        authorize();
        ((EditText) dialogView("et_change_money")).setText("100");
        dialogView("btn_change_money_confirm").performClick();
        Screens.settle(2000);
        pager.setCurrentItem(MainActivity.HOME);
        Screens.settle(500);
    }

    public static Activity fromMenu(MainActivity home, int item) {
        ((ViewGroup) Screens.view(home, "layout_menu")).getChildAt(item).performClick();
        return next();
    }

    public static Activity fromShopTab(MainActivity home, String entry) {
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.SHOP);
        Screens.settle(1000);
        return open(home, entry);
    }

    /** Taps a view and lets the screen react (ButterKnife drops a second tap within the same frame). */
    public static void tap(Activity screen, String id) {
        Screens.click(screen, id);
        Screens.settle(300);
    }

    /** Taps what shows the given text: the text itself or the row holding it, whichever listens for taps. */
    public static void tapText(Activity screen, String text) {
        View found = Till.find(screen.getWindow().getDecorView(), text);
        if (found == null) {
            throw new IllegalStateException("no text " + text + " on " + screen.getClass().getSimpleName());
        }
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        Screens.settle(300);
    }

    /** Taps what shows the text in the dialog opened last that shows it. */
    public static void tapDialogText(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            View found = dialog.isShowing() ? Till.find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
                    found = (View) found.getParent();
                }
                found.performClick();
                Screens.settle(300);
                return;
            }
        }
        throw new IllegalStateException("no dialog showing shows " + text);
    }

    /** The texts of every text view under the view, one a line. */
    public static String textsUnder(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(textsUnder(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Opens the order centre's page, pulls its list down to reload it and returns the list once the order expected
     * there (if any) is in: the reply passes through the local order cache, which a loaded machine is slow at.
     */
    public static RecyclerView reloadOrderPage(Activity center, int page, String expectedOrderNo) {
        ViewPager pager = (ViewPager) Screens.view(center, "vp_order_center_fragment");
        pager.setCurrentItem(page);
        View pageView = ((OrderCenterPageAdapter) pager.getAdapter()).getItem(page).getView();
        ((SmartRefreshLayout) pageView.findViewById(id("srfl_order_center_order"))).autoRefresh();
        Screens.settle(2000);
        RecyclerView list = pageView.findViewById(id("rv_order_center_order"));
        if (expectedOrderNo != null) {
            Screens.waitFor(() -> orderNos(list).contains(expectedOrderNo), 10000);
        }
        return list;
    }

    /** The numbers of the orders an order list shows, in its order. */
    public static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i);
            if (item instanceof OrderInfo) {
                nos.add(((OrderInfo) item).getOrderNo());
            }
        }
        return nos;
    }

    private static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    /** Clicks the view and returns the screen it opens. */
    public static Activity open(Activity screen, String id) {
        Screens.click(screen, id);
        return next();
    }

    public static Activity next() {
        Activity next = Screens.awaitNext(8000);
        Screens.settle(2000);
        return next;
    }

    /** Clicks a row of a list. */
    public static void clickRow(Activity screen, String listId, int position) {
        RecyclerView list = (RecyclerView) Screens.view(screen, listId);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    public static int rows(Activity screen, String listId) {
        RecyclerView list = (RecyclerView) Screens.view(screen, listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Waits for a request the app makes and returns what the backend answered. */
    public static <T> T call(Function<CallbackSuccess<Response<T>>, ?> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        request.apply(new CallbackSuccess<Response<T>>() {
            @Override
            public void handlerSuccess(Response<T> data) {
                answer.set(data.data);
            }
        });
        Screens.waitFor(() -> answer.get() != null, 10000);
        return answer.get();
    }

    public static SelectedGoods goods(String goodsId, String skuId, int count) {
        SelectedGoods goods = new SelectedGoods();
        goods.goodsID = goodsId;
        goods.skuId = skuId;
        goods.sameGoodsTotal = count;
        goods.nums = count;
        return goods;
    }

    /**
     * An order for two Kung Pao chicken (2 x 38.00) and a large lemon tea (15.00) at a desk of the
     * hall (deskId 21 to 24, each free desk takes one open order), sent from the given source,
     * with any more goods given.
     */
    public static OrderInfo order(String source, String deskId, SelectedGoods... more) {
        ShopDesk desk = new ShopDesk();
        desk.setAreaDeskId(deskId);
        desk.setPeoples("2");
        desk.setParentId("0");
        SelectedGoods tea = goods("5006", "6009", 1);
        tea.skuValueIds = Arrays.asList("8102", "8202");
        List<SelectedGoods> all = new ArrayList<>(Arrays.asList(goods("5001", "6001", 2), tea));
        all.addAll(Arrays.asList(more));
        ShoppingCar car = ShoppingCar.getData(null, desk, all, "");
        car.setOrderSource(source);
        return call(cb -> OrderHttp.addOrder(car, cb));
    }

    /** Pays the whole order in cash, as the cash screen does. */
    public static OrderPay payCash(OrderInfo order) {
        OrderPayParam param = new OrderPayParam();
        param.totalAmount = order.getNeedAmount().intValue();
        param.orderNo = order.getOrderNo();
        param.payParamList = new ArrayList<>();
        OrderPayParam.PayParam cash = new OrderPayParam.PayParam();
        cash.paymentType = "5";
        cash.paymentScene = "5";
        cash.payAmount = order.getNeedAmount().intValue();
        param.payParamList.add(cash);
        return call(cb -> OrderHttp.billOrder(param, cb));
    }
}
