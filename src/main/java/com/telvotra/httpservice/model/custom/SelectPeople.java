/*
 * Serializable pair of a selection flag and a diner count, both public and starting at false and
 * 0.
 */
package com.telvotra.httpservice.model.custom;

import java.io.Serializable;

public class SelectPeople implements Serializable {
    /**
     * 是否选中
     */
    public boolean isSelected;
    /**
     * 用餐人数
     */
    public int peopleNumber;
}
