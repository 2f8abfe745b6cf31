/*
 * Holds string keys for passed parameters and results, and the integer codes 1 and 0 for sex.
 */
package com.telvotra.httpservice.constant;

public class MemberConstant {

    /**
     * 参数key
     */
    public static final String REQUEST_MEMBER_ID = "request_member_id";
    /**
     * REQUEST_TYPE and FLAG_REQUEST_TYPE hold the same key, so values put under both in one map or
     * bundle overwrite each other.
     */
    public static final String REQUEST_TYPE = "request_type";
    public static final String FLAG_MAXLENGTH = "maxlength";
    public static final String FLAG_TEXT_TITLE = "text_title";
    public static final String FLAG_TEXT_DESC = "text_desc";
    public static final String FLAG_REQUEST_TYPE = "request_type";

    //勿动
    public static final String EXTRA_NAME_RAW_DATA = "rawData";
    public static final String RESULT_INPUT_VALUE = "inputValue";


    /**
     * 性别
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 0;



}
