/*
 * Lists the other vendors that sell one product, passed in as the Serializable "product" extra.
 * onCreate binds views, creates the adapter, which at once requests the vendors by the ids in
 * product.other_vendors, then installs the item listener. A loading layout covers the list until
 * the request succeeds; on failure an error is shown and the screen closes. Item clicks open a
 * product page, a store's information screen, or start MainActivity with the application's reload
 * flag set.
 */
package com.ixmera.android.digikalatheme.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.application.App;
import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.models.Store;
import com.ixmera.android.digikalatheme.network.networkModels.GetOtherVendorsData;
import com.ixmera.android.digikalatheme.views.base.BaseActivity;

import shop.theme.client.core.adapters.VendorsAdapter;
import shop.theme.client.core.listeners.VendorItemListener;
import shop.theme.client.core.messages.ErrorMessages;
import shop.theme.client.core.network.ApiService;
import shop.theme.client.core.network.callbacks.results.GetOtherVendorsCallback;
import shop.theme.client.core.utils.ActivityHelper;
import shop.theme.client.core.utils.AppUtils;

import ir.sabadland.android.R;

import java.util.List;

public class VendorsListActivity extends BaseActivity {
    public Product product;
    public RecyclerView vendorsList;
    public VendorsAdapter vendorsAdapter;
    public RelativeLayout loadingLayout;
    public TextView titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendors_list);
        new ActivityHelper(this);
        product = (Product) getIntent().getExtras().getSerializable("product");
        bindViews();
        initAdapter();
        setupAdapterCallbacks();
    }

    public final void bindViews(){
        vendorsList = findViewById(R.id.vendors_rv);
        loadingLayout = findViewById(R.id.loading_lyt);
        titleText = findViewById(R.id.toolbar_title);
    }

    /**
     * The request starts here, so loadingLayout and titleText must already be bound by bindViews.
     */
    public final void initAdapter(){
        vendorsAdapter = new VendorsAdapter(this);
        vendorsList.setAdapter(vendorsAdapter);
        loadOtherVendors(product.other_vendors);
    }

    public final void setupAdapterCallbacks(){
        vendorsAdapter.setVendorListener(new VendorItemListener() {
            @Override
            public void onProductClick(String product_id) {
                openProductPage(product_id);
            }

            @Override
            public void onReloadRequested() {
                restartApp();
            }

            @Override
            public void onStoreClick(Store store) {
                Intent intent = new Intent(VendorsListActivity.this, VendorInformationActivity.class);
                intent.putExtra("store",store);
                startActivity(intent);
            }
        });
    }

    public final void openProductPage(String product_id){
        // Passes null for the Product and the id string instead, the reverse of
        // VendorProductsActivity.openProduct, which passes a Product and an empty id.
        AppUtils.openProduct(this,null,product_id);
    }

    /**
     * Sets the flag on the App instance before MainActivity starts; this activity is not finished
     * here.
     */
    public final void restartApp(){
        ((App) getApplication()).setShouldReload(true);
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }
    public void onActionBackClick(View view){
        finish();
    }

    public final void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
    }

    public final void loadOtherVendors(List<Integer> ids){
        showLoading();
        ApiService.getOtherVendors(this, ids, new GetOtherVendorsCallback() {
            @Override
            public void onSuccess(GetOtherVendorsData data) {
                vendorsAdapter.setVendors(data.data);
                // The title is formatted with the number of vendors returned.
                titleText.setText(getResources().getString(R.string.other_vendors_btn_txt,data.data.size()));
                hideLoading();
            }

            @Override
            public void onFailure() {
                ErrorMessages.showError(VendorsListActivity.this);
                // Leaves the screen instead of keeping it behind the loading layout, which is not
                // hidden on this path.
                finish();
            }
        });
    }
}
