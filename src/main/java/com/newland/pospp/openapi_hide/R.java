package com.newland.pospp.openapi_hide;

public final class R {

}
