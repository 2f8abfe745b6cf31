/*
 * Passed to IPbocService.importResult to say which pending confirmation a result answers.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * 流程中需要确认的事项
 */
public enum EnumPbocResultType {
    USER_AUTH, MSG_CONFIRM, EC_TIP_CONFIRM, CARD_INFO_CONFIRM
}
