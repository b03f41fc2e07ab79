/*
 * Home screen that fetches one page of products with default parameters and lists them, opening a
 * product's page on tap. The list is created once and shared with the adapter, so each load
 * refills it in place and then notifies the adapter. onCreate loads once; onResume loads again
 * only when the App reload flag is set, clearing the flag first.
 */
package com.ixmera.android.digikalatheme.views.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.application.App;
import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsParams;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsResponse;
import com.ixmera.android.digikalatheme.views.base.BaseActivity;

import shop.theme.client.core.adapters.ProductsAdapter;
import shop.theme.client.core.messages.ErrorMessages;
import shop.theme.client.core.network.ApiService;
import shop.theme.client.core.network.callbacks.results.GetProductsCallback;
import shop.theme.client.core.utils.AppUtils;

import ir.sabadland.android.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Final because productsAdapter holds this same list object; assigning a new list would leave
     * the adapter showing the old one.
     */
    public final List<Product> products = new ArrayList<>();
    public ProductsAdapter productsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        productsAdapter = new ProductsAdapter(this, products);
        // Passes an empty id because the product object itself goes in the Intent.
        productsAdapter.setOnProductClickListener(product -> AppUtils.openProduct(this, product, ""));
        ((RecyclerView) findViewById(R.id.products_rv)).setAdapter(productsAdapter);
        loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        App app = (App) getApplication();
        if (app.isShouldReload()) {
            // Cleared before loading, so later resumes skip the fetch until the flag is set again,
            // even if this load fails.
            app.setShouldReload(false);
            loadProducts();
        }
    }

    public final void loadProducts() {
        ApiService.getProducts(this, new GetProductsParams(), new GetProductsCallback() {
            @Override
            public void onSuccess(GetProductsResponse response) {
                // Runs on the main thread because ApiService posts callbacks to the main looper,
                // so touching the adapter here is allowed.
                products.clear();
                products.addAll(response.products);
                productsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                ErrorMessages.showError(MainActivity.this);
            }
        });
    }
}
