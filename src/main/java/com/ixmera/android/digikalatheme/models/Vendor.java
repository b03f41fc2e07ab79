/*
 * One row of the other-vendors answer: a listing's product id, price and store.
 */
package com.ixmera.android.digikalatheme.models;

public class Vendor {
    public String product_id, price;
    public Store store;
}
