package com.telvotra.app.tmpord;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.telvotra.app.Screens;
import com.telvotra.app.view.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        BackendServer.start();
        stubs.printer.NetworkPrinter printer = stubs.printer.NetworkPrinter.start(9100, new java.io.File("target/printer"));
        try {
            MainActivity home = (MainActivity) Screens.signIn("13800000000", "123456");
            ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.TABLE);
            Screens.settle(3000);
            System.out.println("TABLE: " + Screens.texts(home));
            RecyclerView rv = (RecyclerView) Screens.view(home, "rv_table");
            System.out.println("rows " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
            View row = rv.getChildAt(0);
            RecyclerView st = row.findViewById(com.telvotra.app.miniposlizi.R.id.rv_table_status);
            System.out.println("status children " + st.getChildCount());
            st.getChildAt(0).performClick();
            Activity detail = Screens.awaitNext(5000);
            Screens.settle(2000);
            System.out.println("DETAIL: " + detail + "\n" + Screens.texts(detail));
            Screens.screenshot(detail, "probe_detail");
            RecyclerView desks = (RecyclerView) Screens.view(detail, "rv_desk_detail");
            desks.getChildAt(0).performClick();
            Screens.settle(500);
            System.out.println("DIALOG: " + Screens.texts(detail));
            Screens.dialogView("btn_action_1").performClick();
            Activity meal = Screens.awaitNext(5000);
            Screens.settle(3000);
            System.out.println("MEAL: " + meal + "\n" + Screens.texts(meal));
            Screens.screenshot(meal, "probe_meal");
            RecyclerView goods = (RecyclerView) Screens.view(meal, "rv_merchandise");
            System.out.println("goods " + goods.getAdapter().getItemCount() + " children " + goods.getChildCount());
            java.util.List<com.telvotra.httpservice.model.response.goods.Goods> all = com.telvotra.httpservice.cache.GoodsCache.getInstance().getGoods();
            System.out.println("cache " + (all == null ? null : all.size()));
            if (all != null) for (com.telvotra.httpservice.model.response.goods.Goods g : all) System.out.println(" g " + g.goodsName + " " + g.skuType + " rm=" + g.removeStatus + " sh=" + g.shelveState + " sell=" + g.sellState);
            ((RecyclerView) Screens.view(meal, "rv_classification")).getChildAt(1).performClick();
            Screens.settle(1500);
            System.out.println("goods " + goods.getAdapter().getItemCount() + " children " + goods.getChildCount());
            goods.getChildAt(1).performClick();
            Screens.settle(500);
            goods.getChildAt(1).performClick();
            Screens.settle(500);
            System.out.println("MEAL2: " + Screens.texts(meal));
            Screens.click(meal, "btn_checkout");
            Screens.settle(1000);
            System.out.println("CHECKOUT: dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            Activity place = Screens.awaitNext(5000);
            Screens.settle(2000);
            System.out.println("PLACE: " + place + "\n" + (place == null ? "" : Screens.texts(place)));
            if (place != null) Screens.screenshot(place, "probe_place");
            if (place != null) { Screens.click(place, "btn_place_order"); Screens.settle(4000);
              Activity after = Screens.awaitNext(8000); Screens.settle(2000);
              System.out.println("AFTER: " + after + "\n" + (after == null ? Screens.texts(place) : Screens.texts(after)));
              java.io.File[] tickets = new java.io.File("target/printer").listFiles();
              System.out.println("tickets " + (tickets == null ? 0 : tickets.length));
            }
        } finally {
            Screens.closeAll();
            printer.close();
            BackendServer.stop();
        }
    }
}
