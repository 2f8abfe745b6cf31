/*
 * Holds one boolean flag that is set at construction and can be changed through the setter; the
 * class has no Parcelable or Serializable support.
 */
package com.telvotra.httpservice.model.custom;

public class OrderIncreaseEvent {
    private boolean increase;

    public OrderIncreaseEvent(boolean increase) {
        this.increase = increase;
    }

    public boolean isIncrease() {
        return increase;
    }

    public void setIncrease(boolean increase) {
        this.increase = increase;
    }
}
