/*
 * Gson-mapped order holding the order item under "orderDO" and the order time as the raw string
 * from the JSON.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    @SerializedName("orderDO")
    private OrderItem orderDO;

    @SerializedName("orderTime")
    private String orderTime;

    public OrderItem getOrderDO() {
        return orderDO;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public static class OrderItem {
        @SerializedName("courseName")
        private String courseName;
        @SerializedName("payWay")
        private int payWay;
        /**
         * Boxed Double, so a missing or null price stays null rather than 0; callers must check it
         * before unboxing.
         */
        @SerializedName("price")
        private Double price;
        @SerializedName("stat")
        private int stat;

        public String getCourseName() {
            return courseName;
        }

        public int getPayWay() {
            return payWay;
        }

        public Double getPrice() {
            return price;
        }

        public int getStat() {
            return stat;
        }
    }
}
