/*
 * Filled by Gson from a video-list reply. A key that is missing leaves its field null, so a reply
 * without productList gives null rather than an empty list.
 */
package com.app.ssgovindafoundation.model;

import java.util.List;

/**
 * Answer to TopFourVideo and MyVideos. totalCount is kept as text, since it is shown with setText.
 */
public class ProductResult {

    String status, totalCount;
    List<Product> productList;

    public String getStatus() {
        return status;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
