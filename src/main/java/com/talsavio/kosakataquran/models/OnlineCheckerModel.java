/*
 * Holds one user record as plain String fields with a no-argument constructor and a getter and
 * setter for each field. This shape lets reflective data mappers create and fill it.
 * OnlineCheckerAdapter reads every field except payment_date and formats the millisecond strings
 * for display.
 */
package com.talsavio.kosakataquran.models;

public class OnlineCheckerModel {
    String name;
    /**
     * Either the literal "online" or a last-online time in epoch milliseconds kept as text.
     */
    String online_status;
    String online_status_day;
    /**
     * Epoch milliseconds as text, shown by the adapter as a date.
     */
    String account_created;
    String app_status;
    String payment_date;

    public OnlineCheckerModel() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public String getOnline_status_day() {
        return online_status_day;
    }

    public void setOnline_status_day(String online_status_day) {
        this.online_status_day = online_status_day;
    }

    public String getAccount_created() {
        return account_created;
    }

    public void setAccount_created(String account_created) {
        this.account_created = account_created;
    }

    public String getApp_status() {
        return app_status;
    }

    public void setApp_status(String app_status) {
        this.app_status = app_status;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }
}
