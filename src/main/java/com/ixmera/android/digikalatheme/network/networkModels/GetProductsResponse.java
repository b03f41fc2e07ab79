/*
 * Gson target for the products endpoint: one page of products, the page count, the total and the
 * maximum price as text.
 */
package com.ixmera.android.digikalatheme.network.networkModels;

import com.ixmera.android.digikalatheme.models.Product;

import java.util.List;

public class GetProductsResponse {
    public List<Product> products;
    public int pages, totalCount;
    public String maxPrice;
}
