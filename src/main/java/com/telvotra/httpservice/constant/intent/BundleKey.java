/*
 * Names the extras keys that screens use when they send and read intent bundles; a key is matched
 * by its exact string, so sender and receiver must use the same constant.
 */
package com.telvotra.httpservice.constant.intent;

public final class BundleKey {

    public final static String KEY_ARRAY = "key_array";
    public final static String KEY_TYPE = "key_type";
    public final static String KEY_POSITION = "key_position";
    public final static String KEY_CODE = "key_code";
    /**
     * Unlike most keys here, this one and KEY_INTEGER have no key_ prefix, so the bare literal is
     * the name that appears in the bundle.
     */
    public final static String KEY_ID = "id";
    public final static String KEY_OBJ = "key_obj";
    public final static String KEY_OBJ_1 = "key_obj_1";
    public final static String KEY_OBJ_2 = "key_obj_2";
    public final static String KEY_OBJ_3 = "key_obj_3";
    public final static String KEY_STRING = "key_string";
    public final static String KEY_INTEGER = "integer";
    public final static String KEY_PHONE = "key_phone";
    public final static String KEY_FROM = "key_from";
    public final static String KEY_DESK_ALL = "key_desk_all";
    public final static String KEY_CASHIER_TYPE = "key_cashier_type";
    public final static String KEY_STATUS = "key_status";
    public final static String KEY_MEMBER_INFO = "key_member_info";
}
