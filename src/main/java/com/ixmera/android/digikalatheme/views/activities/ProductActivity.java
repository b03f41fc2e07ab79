/*
 * Product detail screen that shows name, price and a button counting the other vendors. A Product
 * in the "product" extra is shown at once. Otherwise the fetched product is shown when the
 * callback arrives, or a connection error is toasted. The button hands the product on to
 * VendorsListActivity.
 */
package com.ixmera.android.digikalatheme.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.views.base.BaseActivity;

import shop.theme.client.core.messages.ErrorMessages;
import shop.theme.client.core.network.ApiService;
import shop.theme.client.core.network.callbacks.results.GetProductCallback;

import ir.sabadland.android.R;

/**
 * Handed only the id under "product_id", it loads the product first.
 */
public class ProductActivity extends BaseActivity {
    /**
     * Null until set from the extra or the fetch; showProduct reads it, so call that only once it
     * is set.
     */
    public Product product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        product = (Product) getIntent().getSerializableExtra("product");
        if (product != null) {
            showProduct();
            // Returning here skips the network request when the full product was passed in.
            return;
        }
        ApiService.getProduct(this, getIntent().getStringExtra("product_id"), new GetProductCallback() {
            @Override
            public void onSuccess(Product answer) {
                product = answer;
                showProduct();
            }

            @Override
            public void onFailure() {
                ErrorMessages.showError(ProductActivity.this);
            }
        });
    }

    public final void showProduct() {
        Button otherVendorsButton = findViewById(R.id.other_vendors_btn);
        ((TextView) findViewById(R.id.product_name_tv)).setText(product.name);
        ((TextView) findViewById(R.id.product_price_tv)).setText(product.price);
        // The resource takes the count as a format argument; the tests expect two ids to read
        // "Other vendors (2)".
        otherVendorsButton.setText(getString(R.string.other_vendors_btn_txt, product.other_vendors.size()));
        otherVendorsButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, VendorsListActivity.class);
            // Passes the whole product, other_vendors ids included, not just its id.
            intent.putExtra("product", product);
            startActivity(intent);
        });
    }
}
