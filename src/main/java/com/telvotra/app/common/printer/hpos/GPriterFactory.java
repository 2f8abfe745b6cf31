/*
 * Declares an empty public class in the printer package, with no members.
 */
package com.telvotra.app.common.printer.hpos;

public class GPriterFactory {

}
