/*
 * Text weight: DefaultPrintTextParser turns bold on only for BOLD.
 */
package com.dravivan.print.metadata.enums;

public enum FontStyle {
    REGULAR, BOLD
}
