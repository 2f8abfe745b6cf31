/*
 * EMV kernel contract. Parameter tables are changed through updateAID and updateCAPK, a
 * transaction starts with startProcess, and the app passes answers back through the import
 * methods.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.pboc.EmvTag;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumAidCapkOperation;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumOnlineResult;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumPbocResultType;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumTransType;
import com.dralero.cpay.midsdk.dev.define.pboc.TransParams;

import java.util.List;
import java.util.Map;

/**
 * PBOC(EMV)内核服务, 流程事件以本地广播发出
 */
public interface IPbocService extends BaseInterface {
    boolean updateAID(EnumAidCapkOperation operationType, String aidValue);

    boolean updateCAPK(EnumAidCapkOperation operationType, String capkValue);

    boolean importAmount(String amount);

    boolean importAidSelectResult(int index);

    boolean importPIN(boolean isOffline, String pin);

    boolean importResult(EnumPbocResultType type, boolean isSucc);

    /**
     * This form passes an EnumOnlineResult answer code along with the field 55 data; the other
     * overload takes only a success flag.
     */
    boolean importOnlineResult(boolean isOnlineSucc, EnumOnlineResult onlineRet, String field55);

    boolean importOnlineResult(boolean onlineSuccess, String field55);

    /**
     * Tags go in either as EmvTag.Tag values or as raw tag bytes; results come back as a map, or
     * as one TLV string from readTlvKernelData.
     */
    Map<String, String> readKernelData(List<EmvTag.Tag> tags);

    Map<String, String> readKernelData(byte[] tags);

    String readTlvKernelData(byte[] tags);

    boolean clearICTransLog();

    void startProcess(EnumTransType type, TransParams transParams);

    void stopProcess();

    void abortProcess();
}
