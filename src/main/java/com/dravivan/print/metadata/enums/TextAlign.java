/*
 * Alignment codes that the text parsers pass on unchanged; a null alignment is sent as 0, the LEFT
 * code.
 */
package com.dravivan.print.metadata.enums;

public enum TextAlign {
    LEFT(0), CENTER(1), RIGHT(2);

    private final int value;

    TextAlign(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
