/*
 * Holds one merchant subscription entry as public String fields. They are logo, merchant name,
 * email, sms and push values, location, merchant id and a customer subscription id, and are filled
 * through setters or direct field access after the no-argument constructor.
 */
package com.quavolin.Models;

public class Subscribemodel {

    public String logo;
    public String merchantname;
    public String email;
    public String sms;
    public String push;
    /**
     * Location and MerchantId have no getters or setters here, so they are read and written only
     * as public fields.
     */
    public String Location;
    public String MerchantId;
    public String customersubid;

    public Subscribemodel() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }



    public String getCustomersubid() {
        return customersubid;
    }

    public void setCustomersubid(String customersubid) {
        this.customersubid = customersubid;
    }
}
