/*
 * Robolectric tests of the business statistics screen. setUp signs in through BackOfficeRig and
 * pays two cash orders before it opens the screen from the shop tab, so the figures the screen
 * loads already include both orders. tearDown closes the rig. The first test reads the totals, the
 * payment tabs and the flow list, then follows a flow row into its detail. The second test drives
 * BusinessStatisticsPresenter directly, with a proxy view that records the thread of each
 * callback.
 */
package com.telvotra.app.view.business;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvotra.app.Screens;
import com.telvotra.app.presenter.business.BusinessStatisticsPresenter;
import com.telvotra.app.presenter.business.IBusinessStatisticsContract;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.db.DBOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Business statistics of the shop tab after two orders of 91.00 paid in cash. */
@RunWith(RobolectricTestRunner.class)
public class BusinessStatisticsActivityTest {

    /**
     * Screen opened in setUp and shared by the test methods.
     */
    private Activity statistics;

    @Before
    public void setUp() throws Exception {
        MainActivity home = BackOfficeRig.signIn();
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "21"));
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "22"));
        statistics = BackOfficeRig.fromShopTab(home, "tv_business_statistics");
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text takes its real height
    public void theReceiptsAreSummedByPaymentAndEachFlowOpensItsDetail() {
        // 182.00 is the two orders of 91.00 added together.
        assertEquals("182.00", ((TextView) Screens.view(statistics, "tv_business_total_amount")).getText().toString());
        String texts = BackOfficeRig.textsUnder(Screens.view(statistics, "tl_payment_type"));
        // The joined texts put a tab's name, amount and count on separate lines, so each of these
        // tabs must show 182.00 over 2 orders.
        assertTrue(texts, texts.contains("现金\n¥182.00\n2笔"));
        assertTrue(texts, texts.contains("全部\n¥182.00\n2笔"));
        // each payment tab's name, amount and count fit in the tab bar
        android.view.View tab = (android.view.View) Screens.view(statistics, "tv_trade_count").getParent();
        // A measure spec of 0 is UNSPECIFIED, so the tab reports the height its content wants. The
        // NATIVE graphics mode gives text a real height, which this comparison needs.
        tab.measure(0, 0);
        assertTrue(tab.getMeasuredHeight() <= Screens.view(statistics, "tl_payment_type").getHeight());
        RecyclerView flows = (RecyclerView) Screens.view(statistics, "rv_trade_record");
        // One row per paid order.
        assertEquals(2, flows.getAdapter().getItemCount());

        BackOfficeRig.row(flows, 0).performClick();
        // The row click starts a new activity, which next() returns.
        Activity detail = BackOfficeRig.next();

        assertTrue(detail instanceof TradeDetailActivity);
        String detailTexts = Screens.texts(detail);
        assertTrue(detailTexts, detailTexts.contains("现金"));
        assertTrue(detailTexts, detailTexts.contains("¥91"));
    }

    /** Today's pay and refund orders still to upload hand their flows to the screen on its main thread. */
    @Test
    public void theFlowsStillToUploadReachTheScreenOnItsMainThread() {
        // Runs twice: a pay order first, then a refund order. Each is dated now and has sync date
        // 0, so both count among today's flows still to upload.
        for (boolean pay : new boolean[]{true, false}) {
            DBOrder upload = OrderOperateUtils.createDbOrder(BackOfficeRig.order("POS", pay ? "23" : "24"));
            upload.setIsPayOrder(pay);
            upload.setNewPayDate(System.currentTimeMillis());
            upload.setSyncDate(0);
            PayOrderCache.getInstance().buffOrder(upload);
        }
        // Copy-on-write, because callbacks may be added from another thread while the test thread
        // polls the size.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // Every method of this view records its calling thread and returns null, so each callback
        // the presenter makes is counted.
        IBusinessStatisticsContract.View view = (IBusinessStatisticsContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBusinessStatisticsContract.View.class}, (proxy, method, args) -> {
                    threads.add(Thread.currentThread());
                    return null;
                });
        BusinessStatisticsPresenter presenter = new BusinessStatisticsPresenter(view);
        presenter.getUploadPayFlows();
        presenter.getUploadRefundFlows();

        // Waits up to 5000 ms for two calls, one per request, and fails if they never arrive.
        assertTrue(Screens.waitFor(() -> threads.size() == 2, 5000));
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(Looper.getMainLooper().getThread(), threads.get(1));
    }
}
