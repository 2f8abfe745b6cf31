package com.dralero.cpay.midsdk.dev.define;

/**
 * 扫码头(本适配层不提供)
 */
public interface IScanner extends BaseInterface {
}
