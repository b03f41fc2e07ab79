/*
 * Adapter that lists products as two-line platform rows, with the name over the price, and reports
 * taps to an OnProductClickListener. It keeps the list passed in rather than a copy. MainActivity
 * therefore refills that list and then calls notifyDataSetChanged.
 */
package shop.theme.client.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.models.Product;

import shop.theme.client.core.listeners.OnProductClickListener;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Product> products;
    /**
     * Set through setOnProductClickListener; it must be set before any row is tapped, since the
     * click handler calls it directly.
     */
    public OnProductClickListener onProductClickListener;

    public ProductsAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies the text1 and text2 views that bind fills.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(product.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(product.price);
        // Captures this position's product, so a recycled row gets a fresh listener on each bind.
        holder.itemView.setOnClickListener(v -> onProductClickListener.onProductClick(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
