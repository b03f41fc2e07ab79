/*
 * Query values that ApiService.getProducts writes into the products URL; page starts at 1, author
 * is empty and sorting is NEWEST unless set.
 */
package com.ixmera.android.digikalatheme.network.networkModels;

import shop.theme.client.core.network.params.SortType;

public class GetProductsParams {
    /**
     * getProducts sends page but not totalPage.
     */
    public int page = 1, totalPage;
    public String author = "";
    /**
     * Sent unchanged as only_in_stock, so 0 or 1 as the caller sets it.
     */
    public int onlyInStock;
    public SortType sortType = SortType.NEWEST;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setOnlyInStock(int onlyInStock) {
        this.onlyInStock = onlyInStock;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }
}
