/*
 * Empty marker interface bounding presenter view types; BaseActivity implements it.
 */
package com.framework.presenter;

public  interface IBaseView {
}
