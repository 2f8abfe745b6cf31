/*
 * Checks how CapabilityProviderServiceHelper gets a printer manager. It binds the capability
 * service, asks it for providers of the printer type, binds the printer service the provider names
 * and passes the manager to the caller's callback, or reports CAPABILITY_NOT_FOUND. Robolectric's
 * package manager and application shadows resolve and bind the intents to binders made in the
 * test. Each binder is wrapped by remote, so the helper reaches it only through transactions.
 * providers holds what the capability service answers from, filled by each test before asking, and
 * heard records the callbacks in order. Connections and results arrive through the main looper, so
 * each test idles it before asserting.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.CapabilityType;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.services.INewlandCapabilityService;
import com.newland.pospp.openapi.services.INewlandCapabilityServiceListener;
import com.newland.pospp.openapi.services.INewlandPrinterService;
import com.newland.pospp.openapi.services.INewlandPrinterServiceListener;
import com.newland.pospp.openapi.services.INewlandSupportPrintersListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The printer manager asked of the device's capability service (a stand-in that answers as from another app, over
 * binder transactions): the caller's callback hears of the manager or of the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapabilityProviderServiceHelperTest {
    /**
     * Both services claim this package. PRINTER_SERVICE is the class a printer provider points to,
     * and the printer bind intent must carry this same package and class.
     */
    private static final String PACKAGE = "com.newland.pospp";
    private static final String PRINTER_SERVICE = PACKAGE + ".PrinterService";

    /**
     * Empty unless a test adds a provider, so by default the capability service finds no printer.
     */
    private final List<CapabilityProvider> providers = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private CapabilityProviderServiceHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        String managerService = PACKAGE + ".CapabilityService";
        // The ResolveInfo lets a package-manager query for the capability service's action find a
        // service in PACKAGE. The bind mapping below matches only an intent with that package and
        // class set.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PACKAGE;
        info.serviceInfo.name = managerService;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(INewlandCapabilityService.class.getName()), info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(INewlandCapabilityService.class.getName()).setClassName(PACKAGE, managerService),
                new ComponentName(PACKAGE, managerService), remote(new INewlandCapabilityService.Stub() {
                    @Override
                    public void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException {
                        List<CapabilityProvider> found = new ArrayList<>();
                        for (CapabilityProvider provider : providers) {
                            if (provider.getType() == filter.getType()) {
                                found.add(provider);
                            }
                        }
                        // Wrapping the listener's binder and calling asInterface gives a proxy, so
                        // the reply list is written to a Parcel and read back as it would be
                        // across processes.
                        INewlandCapabilityServiceListener.Stub.asInterface(remote(listener.asBinder())).onSuccess(found);
                    }
                }));
        // A bare Binder is enough for the printer service to connect, but it answers no calls; the
        // printing test registers a working one in its place.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CapabilityType.PRINTER.type()).setClassName(PACKAGE, PRINTER_SERVICE),
                new ComponentName(PACKAGE, PRINTER_SERVICE), new Binder());
        helper = new CapabilityProviderServiceHelper(app);
        helper.bindCapabilityManager();
        // Idling runs the connection callback, so tests start with the capability service
        // connected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The binder as another process sees it: no local interface, only transactions.
     */
    private static IBinder remote(final IBinder local) {
        // No interface is attached to the new Binder, so queryLocalInterface finds none and
        // generated asInterface calls return a proxy. onTransact hands each raw call on to the
        // wrapped binder.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * Asks, then idles the main looper so callbacks posted there are delivered before the caller
     * asserts.
     */
    private void askPrinterManager(final String caller) {
        askPrinterManagerWithoutWaiting(caller);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void askPrinterManagerWithoutWaiting(final String caller) {
        helper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
            @Override
            public void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider) {
                heard.add(caller + ": " + (manager != null));
            }

            @Override
            public void onError(NewlandError error) {
                heard.add(caller + ": error " + error.getCode());
            }
        });
    }

    @Test
    public void noPrinterProviderIsReportedAsAnError() {
        askPrinterManager("ticket");
        // With no provider found, the only callback is onError with CAPABILITY_NOT_FOUND.
        assertEquals("[ticket: error " + NewlandError.CAPABILITY_NOT_FOUND + "]", heard.toString());
    }

    @Test
    public void eachCallerGetsTheConnectedPrinterManager() {
        providers.add(new CapabilityProvider(CapabilityType.PRINTER, "printer", PACKAGE, PRINTER_SERVICE));
        askPrinterManager("ticket");
        askPrinterManager("receipt");
        assertEquals("[ticket: true, receipt: true]", heard.toString());
    }

    @Test
    public void aScriptReachesThePrinterServiceOfAnotherAppAndItsResultComesBack() throws Exception {
        // Registering the same intent again replaces setUp's bare Binder with a printer service.
        // That service records the first line's text and answers success by a transaction to the
        // listener.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CapabilityType.PRINTER.type()).setClassName(PACKAGE, PRINTER_SERVICE),
                new ComponentName(PACKAGE, PRINTER_SERVICE), remote(new INewlandPrinterService.Stub() {
                    @Override
                    public void getSupportPrinters(INewlandSupportPrintersListener listener) {
                    }

                    @Override
                    public void displayManageView(INewlandSupportPrintersListener listener) {
                    }

                    @Override
                    public void printByScript(PrinterIdentify identify, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException {
                        heard.add("printer: " + script.getLine(0).getText().getTxt());
                        INewlandPrinterServiceListener.Stub.asInterface(remote(listener.asBinder())).onSuccess();
                    }

                    @Override
                    public void printByXml(PrinterIdentify identify, String filePath, Map<String, String> params, INewlandPrinterServiceListener listener) {
                    }
                }));
        providers.add(new CapabilityProvider(CapabilityType.PRINTER, "printer", PACKAGE, PRINTER_SERVICE));
        final List<INewlandPrinterManager> managers = new ArrayList<>();
        helper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
            @Override
            public void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider) {
                managers.add(manager);
            }

            @Override
            public void onError(NewlandError error) {
                heard.add("error " + error.getCode());
            }
        });
        // Without this idle the success callback has not run yet, and managers.get(0) would fail
        // on an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        managers.get(0).printText(null, new Text().setTxt("宫保鸡丁"), new INewlandPrintCallback() {
            @Override
            public void onSuccess() {
                heard.add("ticket: printed");
            }

            @Override
            public void onError(NewlandError error) {
                heard.add("ticket: error " + error.getCode());
            }
        });
        // the manager calls the service on a thread of its own and posts the result to the main thread
        for (int i = 0; i < 100 && heard.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The service records its line before it calls back, so the printer line comes first.
        assertEquals("[printer: 宫保鸡丁, ticket: printed]", heard.toString());
    }

    @Test
    public void twoCallersAskingBeforeTheManagerIsConnectedBothGetThePrinterManager() throws InterruptedException {
        providers.add(new CapabilityProvider(CapabilityType.PRINTER, "printer", PACKAGE, PRINTER_SERVICE));
        Application app = RuntimeEnvironment.getApplication();
        // This fresh helper never calls bindCapabilityManager, so no service is connected for it
        // when both callers ask.
        helper = new CapabilityProviderServiceHelper(app);
        int bound = shadowOf(app).getBoundServiceConnections().size();
        askPrinterManagerWithoutWaiting("ticket");
        askPrinterManagerWithoutWaiting("receipt");
        long end = System.currentTimeMillis() + 15000;
        // Waits, without idling the main looper, until two more connections are bound than before
        // or 15 seconds pass; setUp's helper already holds some, hence the baseline.
        while (shadowOf(app).getBoundServiceConnections().size() < bound + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // A TreeSet sorts the entries and drops repeats, so the check does not depend on which
        // caller is heard first.
        while (new TreeSet<>(heard).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[receipt: true, ticket: true]", new TreeSet<>(heard).toString());
    }
}
