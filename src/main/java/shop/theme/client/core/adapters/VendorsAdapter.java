/*
 * Adapter for the other-vendors list. Before setVendors is called it shows no rows, and an empty
 * list shows a single reload button. Otherwise each vendor gets a two-line row with the store name
 * over the price. Taps on the store name, the price or the reload button all go to the
 * VendorItemListener, which must be set before any tap.
 */
package shop.theme.client.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.models.Vendor;

import shop.theme.client.core.listeners.VendorItemListener;

import ir.sabadland.android.R;

import java.util.List;

public class VendorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Vendor> vendors;
    public VendorItemListener vendorListener;

    public VendorsAdapter(Context context) {
        this.context = context;
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        // Notifies so the list switches among no rows, the reload row and vendor rows.
        notifyDataSetChanged();
    }

    public void setVendorListener(VendorItemListener vendorListener) {
        this.vendorListener = vendorListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the reload row; with an empty list getItemCount gives 1, so only position 0
        // is asked.
        return vendors.isEmpty() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Built in code rather than inflated; its listener is fixed here because bind returns
            // early for this row.
            Button reloadButton = new Button(context);
            reloadButton.setText(R.string.reload);
            reloadButton.setOnClickListener(v -> vendorListener.onReloadRequested());
            return new RecyclerView.ViewHolder(reloadButton) {};
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reload row needs no binding.
        if (vendors.isEmpty()) {
            return;
        }
        Vendor vendor = vendors.get(position);
        TextView storeNameText = holder.itemView.findViewById(android.R.id.text1);
        TextView priceText = holder.itemView.findViewById(android.R.id.text2);
        storeNameText.setText(vendor.store.store_name);
        priceText.setText(vendor.price);
        storeNameText.setOnClickListener(v -> vendorListener.onStoreClick(vendor.store));
        priceText.setOnClickListener(v -> vendorListener.onProductClick(vendor.product_id));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows and an empty one gives 1, the reload row; e.g. 3 vendors give
        // 3.
        return vendors == null ? 0 : Math.max(1, vendors.size());
    }
}
