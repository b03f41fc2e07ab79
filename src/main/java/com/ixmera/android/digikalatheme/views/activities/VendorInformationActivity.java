/*
 * Shows one store's profile, taken from the Serializable "store" extra of the starting intent:
 * banner and profile images, a formatted registration date, the store name and a colored rating
 * bar. onCreate reads the store before binding views and data, because bindStoreData reads both
 * the store and the view fields that bindViews fills. show_other_products passes the same store on
 * to VendorProductsActivity.
 */
package com.ixmera.android.digikalatheme.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixmera.android.digikalatheme.models.Store;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import shop.theme.client.core.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.sabadland.android.R;

public class VendorInformationActivity extends androidx.appcompat.app.AppCompatActivity {
    public Store store;
    public ImageView bannerImage;
    public CircleImageView profileImage;
    public TextView registeredAtText,storeNameText,noRatingText;
    public LinearProgressIndicator ratingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_information);
        // The cast assumes the extra is a Store; every later step on this screen reads this field.
        store = (Store) getIntent().getExtras().getSerializable("store");
        bindViews();
        bindStoreData();
        setupExtras();
    }

    public final void bindViews(){
        bannerImage = findViewById(R.id.store_banner_iv);
        profileImage = findViewById(R.id.profile_image);
        Button otherProdBtn = findViewById(R.id.other_products_btn);
        registeredAtText = findViewById(R.id.store_registered_at_tv);
        ratingIndicator = findViewById(R.id.store_rating_pb);
        noRatingText = findViewById(R.id.no_rating_lable);
        storeNameText = findViewById(R.id.store_name_tv);
    }

    public final void bindStoreData(){
        // Images are requested only for non-empty URLs; with an empty banner or gravatar the view
        // keeps whatever the layout gives it.
        if (!store.banner.isEmpty())
        com.bumptech.glide.Glide.with(this).load(store.banner).centerCrop().into(bannerImage);
        if (!store.gravatar.isEmpty())
        com.bumptech.glide.Glide.with(this).load(store.gravatar).centerCrop().into(profileImage);
        registeredAtText.setText(getResources().getString(R.string.store_registered_at,DateUtils.INSTANCE.formatDate(store.registered)));
        storeNameText.setText(store.store_name);
        // With no ratings only the bar is hidden; noRatingText keeps its layout visibility in that
        // branch.
        if(store.rating.count > 0){
            noRatingText.setVisibility(View.GONE);
            ratingIndicator.setVisibility(View.VISIBLE);
            // The rating string is parsed and truncated to an int for the progress value, so "3.7"
            // shows as 3.
            ratingIndicator.setProgress((int) Float.parseFloat(store.rating.rating));
            // Color bands: below 1.5 red, below 3.5 orange, otherwise green; "3.7" is green, "2.0"
            // orange and "1.2" red.
            if(Float.parseFloat(store.rating.rating) < 1.5f){
                ratingIndicator.setIndicatorColor(ContextCompat.getColor(this,R.color.red_500));
                ratingIndicator.setTrackColor(ContextCompat.getColor(this,R.color.red_300));
            }else if (Float.parseFloat(store.rating.rating) < 3.5){
                ratingIndicator.setIndicatorColor(ContextCompat.getColor(this,R.color.orange_500));
                ratingIndicator.setTrackColor(ContextCompat.getColor(this,R.color.orange_300));
            }else {
                ratingIndicator.setIndicatorColor(ContextCompat.getColor(this,R.color.green_500));
                ratingIndicator.setTrackColor(ContextCompat.getColor(this,R.color.green_300));
            }
        }else {
            ratingIndicator.setVisibility(View.GONE);
        }
    }

    public final void setupExtras(){

    }

    public void onActionBackClick(View view){
        finish();
    }

    public void show_other_products(View view) {
        // Hands over the same Store; VendorProductsActivity reads it under the same "store" key
        // and uses its store_id as the author filter.
        Intent intent = new Intent(this, VendorProductsActivity.class);
        intent.putExtra("store",store);
        startActivity(intent);
    }
}
