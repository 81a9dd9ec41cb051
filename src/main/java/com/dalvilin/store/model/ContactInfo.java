/*
 * Serializable holder of a contact's name, phone and address, so it can travel in an Intent extra.
 * Each field has a plain getter and setter, starts null, and is never validated.
 */
package com.dalvilin.store.model;

import java.io.Serializable;

/**
 * Receiver of an order, passed to the cashier result screen.
 */
public class ContactInfo implements Serializable {
    private String contactName;
    private String contactPhone;
    private String contactAddress;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
}
