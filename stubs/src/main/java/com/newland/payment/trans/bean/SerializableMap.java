// Stand-in for the Newland payment app's intent extra type (not on any registry): the string map that is
// handed to and back from the payment app under "map".
package com.newland.payment.trans.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<String, String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
