/*
 * Holds one deal entry as String fields. They cover the deal's name, image, descriptions,
 * identifier, status, limits, website, program type, order and redemption details, merchant,
 * address and location, plus two separate price fields. No constructor fills both the selling
 * price and the deal details, so code that needs both must pair a constructor with setters.
 * Getters return whatever was last stored, and nothing is parsed or checked.
 */
package com.quavolin.Models;

public class Currentmodel {

    private String redeemcode;
    private String sellingprice;
    private String dealname;
    private String dealimage;
    /**
     * desc and DealDescription are separate fields with separate accessors, so setting one leaves
     * the other unchanged. The nineteen-argument constructor fills them from two different
     * parameters.
     */
    private String desc;
    private String dealid;
    /**
     * Status and DealOrderStatus are likewise independent fields, and nothing here keeps them in
     * step.
     */
    private String Status;
    /**
     * QuantityLimit and DealPerPerson are counts stored as text. Any comparison against them needs
     * parsing by the caller, including handling of null when a constructor that skips them was
     * used.
     */
    private String QuantityLimit;
    private String DealPerPerson;
    private String website;
    private String ProgramTypeId;
    private String ProgramType;
    private String DealOrderId;
    private String RedeemCode;
    private String DealOrderStatus;
    private String Address;
    private String MerchantName;
    private String Location;
    private String DealDescription;

    /**
     * price and sellingprice are distinct fields: setPrice never touches sellingprice and
     * setSellingprice never touches price, so each must be set explicitly.
     */
    private String price;
    private String condition;


    /**
     * Sets only sellingprice and leaves every other field null.
     */
    public Currentmodel(String sellingprice) {
        this.sellingprice = sellingprice;
    }

    public String getSellingprice() {
        return sellingprice;
    }

    public void setSellingprice(String sellingprice) {
        this.sellingprice = sellingprice;
    }

    /**
     * Leaves every field null, sellingprice included.
     */
    public Currentmodel() {
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * price is assigned only by the nineteen-argument constructor and setPrice; the other two
     * constructors leave it null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDealname() {
        return dealname;
    }

    public void setDealname(String dealname) {
        this.dealname = dealname;
    }

    public String getDealimage() {
        return dealimage;
    }

    public void setDealimage(String dealimage) {
        this.dealimage = dealimage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDealid() {
        return dealid;
    }

    public void setDealid(String dealid) {
        this.dealid = dealid;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getQuantityLimit() {
        return QuantityLimit;
    }

    public void setQuantityLimit(String quantityLimit) {
        QuantityLimit = quantityLimit;
    }

    public String getDealPerPerson() {
        return DealPerPerson;
    }

    public void setDealPerPerson(String dealPerPerson) {
        DealPerPerson = dealPerPerson;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getProgramTypeId() {
        return ProgramTypeId;
    }

    public void setProgramTypeId(String programTypeId) {
        ProgramTypeId = programTypeId;
    }

    public String getProgramType() {
        return ProgramType;
    }

    public void setProgramType(String programType) {
        ProgramType = programType;
    }

    public String getDealOrderId() {
        return DealOrderId;
    }

    public void setDealOrderId(String dealOrderId) {
        DealOrderId = dealOrderId;
    }

    /**
     * Reads the RedeemCode field, which the nineteen-argument constructor fills from its
     * redeemCode parameter.
     */
    public String getRedeemCode() {
        return RedeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        RedeemCode = redeemCode;
    }

    public String getDealOrderStatus() {
        return DealOrderStatus;
    }

    public void setDealOrderStatus(String dealOrderStatus) {
        DealOrderStatus = dealOrderStatus;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getDealDescription() {
        return DealDescription;
    }

    public void setDealDescription(String dealDescription) {
        DealDescription = dealDescription;
    }


    /**
     * Fills nineteen fields by position but never sets sellingprice. An object built here returns
     * null from getSellingprice until setSellingprice is called. Every parameter is a String, so a
     * swapped argument compiles silently.
     */
    public Currentmodel(String dealname, String dealimage, String desc, String dealid, String status, String quantityLimit, String dealPerPerson, String website, String programTypeId, String programType, String dealOrderId, String redeemCode, String dealOrderStatus, String address, String merchantName, String location, String dealDescription, String price, String condition) {
        this.dealname = dealname;
        this.dealimage = dealimage;
        this.desc = desc;
        this.dealid = dealid;
        Status = status;
        QuantityLimit = quantityLimit;
        DealPerPerson = dealPerPerson;
        this.website = website;
        ProgramTypeId = programTypeId;
        ProgramType = programType;
        DealOrderId = dealOrderId;
        RedeemCode = redeemCode;
        DealOrderStatus = dealOrderStatus;
        Address = address;
        MerchantName = merchantName;
        Location = location;
        DealDescription = dealDescription;
        this.price = price;
        this.condition = condition;
    }
}
