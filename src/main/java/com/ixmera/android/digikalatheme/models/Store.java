/*
 * Store record from the API; the nested Rating is Serializable too, or writing a Store into an
 * Intent extra would throw NotSerializableException.
 */
package com.ixmera.android.digikalatheme.models;

import java.io.Serializable;

public class Store implements Serializable {
    public int store_id;
    public String store_name, banner, gravatar, registered;
    public Rating rating;

    public static class Rating implements Serializable {
        public int count;
        public String rating;
    }
}
