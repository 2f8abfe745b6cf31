/*
 * Holds a seat count kept as text, together with the number of free desks of that size. It orders
 * entries by turning the text into a number through seats().
 */
package com.telvotra.httpservice.model.custom.desk;

/**
 * 按座位数统计的空闲桌台数。按座位数从小到大排序，座位数不是数字的排在后面。
 */
public class ShopEmptyDesk implements Comparable<ShopEmptyDesk> {
    private String seatNum;
    private int count;

    public ShopEmptyDesk() {
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int compareTo(ShopEmptyDesk other) {
        return Integer.compare(seats(seatNum), seats(other.seatNum));
    }

    private static int seats(String seatNum) {
        try {
            return Integer.parseInt(seatNum);
        } catch (NumberFormatException e) {
            // Text that is not a number, or null, becomes the largest int. So "4" sorts before
            // "abc", and two non-numeric entries compare as equal.
            return Integer.MAX_VALUE;
        }
    }
}
