/*
 * Product as Gson parses it; Serializable so screens can pass it as an Intent extra.
 */
package com.ixmera.android.digikalatheme.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
    public int id;
    public String name, price;
    /**
     * Ids of other listings; ProductActivity shows their count on its button.
     */
    public List<Integer> other_vendors = new ArrayList<>();
}
