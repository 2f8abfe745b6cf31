/*
 * Abstract base that leaves every IOledDev method to its subclasses.
 */
package com.dralero.cpay.midsdk.dev.define;

public abstract class AbsOledDev implements IOledDev {
}
