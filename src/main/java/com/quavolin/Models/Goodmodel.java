/*
 * Holds one deal as thirteen String fields behind plain accessors. Nothing is computed, parsed or
 * checked, so every value stays exactly as its setter received it, and a field that was never set
 * reads back as null.
 */
package com.quavolin.Models;

/**
 * One deal of the Goods grid, as text: Merchandise fills it from the deals service and GoodsAdapter
 * hands its values on to Merchandisedetails.
 */
public class Goodmodel {

    private String dealname;
    /**
     * Text rather than a number: no rounding or currency handling happens here, so any formatting
     * is whatever the caller passed in.
     */
    private String price;
    private String dealimage;
    private String merchantimage;
    /**
     * Kept as text; no numeric form of the id exists in this class.
     */
    private String dealId;
    private String discription;
    private String merchantId;
    private String bussinessaddress;
    private String bussinessName;
    /**
     * Text rather than an enum, so any value is accepted and nothing here limits it to known
     * types.
     */
    private String dealType;
    private String url;
    /**
     * One String; any structure inside it is left for the reader to parse, and this class neither
     * checks nor splits it.
     */
    private String attributename;
    /**
     * Stored as given, with no length or content rules.
     */
    private String condition;

    public String getDealname() {
        return dealname;
    }

    public void setDealname(String dealname) {
        this.dealname = dealname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDealimage() {
        return dealimage;
    }

    public void setDealimage(String dealimage) {
        this.dealimage = dealimage;
    }

    public String getMerchantimage() {
        return merchantimage;
    }

    public void setMerchantimage(String merchantimage) {
        this.merchantimage = merchantimage;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBussinessaddress() {
        return bussinessaddress;
    }

    public void setBussinessaddress(String bussinessaddress) {
        this.bussinessaddress = bussinessaddress;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAttributename() {
        return attributename;
    }

    public void setAttributename(String attributename) {
        this.attributename = attributename;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
