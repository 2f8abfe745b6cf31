/*
 * Adapts the PSAM card slots of the device manager to IPsamCardDev. getInstance hands out one
 * shared object and rebinds its manager. open picks a slot's device code and binds psamCard to
 * that remote device, and sendAPDU, reset, setETU and close forward to the bound card. Until a
 * card has been bound, those four methods log a warning and return null or false. A
 * RemoteException is printed and turned into null or false rather than thrown.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.define.IPsamCardDev;
import com.dralero.cpay.midsdk.dev.define.psam.EnumPsamIndex;
import com.dralero.smartpos.aidl.psam.AidlPsam;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;

class PsamCardDevImpl implements IPsamCardDev {

    private static PsamCardDevImpl instance;

    /**
     * Each call overwrites manager on the shared instance, so every holder uses the manager passed
     * most recently, including in a later open.
     */
    public static PsamCardDevImpl getInstance(AidlDeviceManager manager) {
        if (instance == null) {
            synchronized (PsamCardDevImpl.class) {
                if (instance == null) {
                    instance = new PsamCardDevImpl();
                }
            }
        }
        instance.manager = manager;
        return instance;
    }

    public PsamCardDevImpl() {

    }

    private AidlDeviceManager manager;
    private AidlPsam psamCard;

    private EnumPsamIndex index;

    @Override
    public boolean open(EnumPsamIndex index) {
        boolean openResult = false;

        // Without a slot or a manager no device can be looked up, so open fails before psamCard is
        // touched.
        if (index == null || manager == null) {
            logger.warn(TAG, "打开Psam卡设备失败，Psam卡槽序列号为空或者设备管理器为空");

            return false;
        }
        // 设备管理器中PSAM卡槽的设备编号
        int deviceCode = 8208;
        // PSAM1 keeps the default 8208, PSAM2 maps to 8209 and PSAM3 to 8210; a constant not
        // listed in the switch would also keep 8208.
        switch (index) {
            case PSAM1:
                break;
            case PSAM2:
                deviceCode = 8209;
                break;
            case PSAM3:
                deviceCode = 8210;
                break;
        }
        try {
            // psamCard is assigned before open() is called, so after a RemoteException from open()
            // the other methods still pass their null check and talk to this device.
            psamCard = AidlPsam.Stub.asInterface(manager.getDevice(deviceCode));
            psamCard.open();
            // The value of open() is not inspected; true here means only that no RemoteException
            // was thrown.
            openResult = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return openResult;
    }

    @Override
    public byte[] sendAPDU(byte[] apdu) {
        // null is returned both for a card never opened and for a failed remote call, so callers
        // cannot tell the two apart.
        if (psamCard == null) {
            logger.warn(TAG, "PSAM卡设备未打开");
            return null;
        }
        byte[] result = null;
        try {
            result = psamCard.sendApdu(apdu);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public byte[] reset() {
        if (psamCard == null) {
            logger.warn(TAG, "PSAM卡设备未打开");
            return null;
        }
        byte[] result = null;
        try {
            result = psamCard.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean setETU(byte value) {
        if (psamCard == null) {
            logger.warn(TAG, "PSAM卡设备未打开");
            return false;
        }
        boolean result = false;
        try {
            result = psamCard.setETU(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean close() {
        // close leaves psamCard set, so this not-opened check only takes effect before a card is
        // first bound.
        if (psamCard == null) {
            logger.warn(TAG, "PSAM卡设备未打开");
            return false;
        }
        boolean result = false;
        try {
            result = psamCard.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
}
