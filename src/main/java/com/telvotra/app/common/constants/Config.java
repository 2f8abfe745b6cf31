/*
 * Compile-time switches for intercepting the HOME key and function keys; both are on.
 */
package com.telvotra.app.common.constants;

public class Config {
    /** 是否拦截系统HOME_KEY */
    public static final boolean INTERCEPT_HOME_KEY = true;
    /** 是否拦截功能按键（ALT）等 */
    public static final boolean INTERCEPT_FUNCTION_KEY = true;


}
