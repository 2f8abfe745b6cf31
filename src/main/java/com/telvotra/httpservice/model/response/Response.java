/*
 * Generic result wrapper whose public fields callers read and assign directly.
 */
package com.telvotra.httpservice.model.response;

import java.io.Serializable;

/**
 * 返回基类
 */

public class Response<T> implements Serializable {
    public String code;
    public String bizCode;
    public String message;
    public T data;

    @Override
    public String toString() {
        // Labels message as msg and leaves bizCode out of the text.
        return "{" +
                "code='" + code + '\'' +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
