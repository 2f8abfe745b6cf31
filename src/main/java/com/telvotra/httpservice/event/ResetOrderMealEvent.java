/*
 * Field-less event class whose instances carry no data beyond their type.
 */
package com.telvotra.httpservice.event;

public class ResetOrderMealEvent {
    public ResetOrderMealEvent() {
    }
}
