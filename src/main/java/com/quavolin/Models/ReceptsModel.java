/*
 * Holds one order record: a JSONArray of items, plus the order id, address, postal code, amount,
 * shipping cost, total and order date as Strings. The fields are public and also have getters and
 * setters, so both paths read and write the same values.
 */
package com.quavolin.Models;

import org.json.JSONArray;

public class ReceptsModel {

    /**
     * items keeps the reference given to the constructor or setItems, so later changes made
     * through that same JSONArray show up in this object.
     */
    public JSONArray items;
    public  String orderid;
    public  String address;
    public  String PostalCode;
    public  String Amount;
    public  String ShippingCost;
    /**
     * TotalAmount is stored independently; nothing here computes it from Amount and ShippingCost.
     */
    public  String TotalAmount;


    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getShippingCost() {
        return ShippingCost;
    }

    public void setShippingCost(String shippingCost) {
        ShippingCost = shippingCost;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    /**
     * OrderDate is declared after its accessors, which Java allows, and the eight-argument
     * constructor sets it like the other fields.
     */
    public  String OrderDate;

    public ReceptsModel(JSONArray items, String orderid, String address, String postalCode, String amount, String shippingCost, String totalAmount, String orderDate) {
        this.items = items;
        this.orderid = orderid;
        this.address = address;
        PostalCode = postalCode;
        Amount = amount;
        ShippingCost = shippingCost;
        TotalAmount = totalAmount;
        OrderDate = orderDate;
    }

    public ReceptsModel() {
    }
}
