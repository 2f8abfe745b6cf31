package com.telvotra.app.view.scratchbo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvotra.app.Screens;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ScratchSmokeTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        UserHttp.login("13800000000", "e10adc3949ba59abbe56e057f20f883e", new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) { user.set(data.data); }
        });
        Screens.waitFor(() -> user.get() != null, 10000);
        SharedPreUtil.saveAccount("13800000000");
        UserCache.getInstance().insertOrUpdate(user.get());
        SharedPreUtil.login(user.get());
        AtomicReference<ShopConfig> cfg = new AtomicReference<>();
        BaseHttp.getShopConfig(false, new CallbackSuccess<Response<ShopConfig>>() {
            @Override
            public void handlerSuccess(Response<ShopConfig> data) { cfg.set(data.data); CommonInitBiz.getInstance().initConfig(data); }
        });
        Screens.waitFor(() -> cfg.get() != null, 10000);
        Screens.settle(1000);
    }

    @After
    public void tearDown() { Screens.closeAll(); BackendServer.stop(); }

    private void open(String cls, Bundle extras) {
        try {
            Intent i = new Intent().setClassName(Screens.app(), cls);
            if (extras != null) i.putExtras(extras);
            Activity a = Screens.start(i);
            Screens.settle(2500);
            Activity cur = Screens.current();
            System.out.println("==== OK " + cls + " -> " + (cur == null ? null : cur.getClass().getSimpleName()));
            if (cur != null) System.out.print(Screens.texts(cur));
            shot(cur != null ? cur : a, cls.substring(cls.lastIndexOf('.') + 1));
        } catch (Throwable t) {
            System.out.println("==== FAIL " + cls + ": " + t);
            Throwable c = t; while (c.getCause() != null) c = c.getCause();
            System.out.println("     cause: " + c);
            for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("com.telvotra") || e.getClassName().startsWith("com.framework")) { System.out.println("       at " + e); } }
        }
        Screens.closeAll();
    }

    static void shot(Activity a, String name) throws Exception {
        android.view.View root = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        java.io.File f = new java.io.File("/tmp/bo/shots/" + name + ".png"); f.getParentFile().mkdirs();
        try (java.io.OutputStream o = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void smoke() {
        Bundle oc = new Bundle(); oc.putString("key_type", "PAY_FIRST");
        String[] list = System.getProperty("bo.list", "").split(",");
        for (String c : list) {
            if (c.isEmpty()) continue;
            open("com.telvotra.app.view." + c, c.endsWith("OrdersCenterActivity") ? oc : null);
        }
    }
}
