/*
 * RecyclerView adapter that shows each Filter's name in a one-line platform list row. It keeps the
 * list it was given and reads it at each bind, so a caller that changes that list must then notify
 * the adapter.
 */
package shop.theme.client.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.models.Filter;

import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Filter> filters;

    public FiltersAdapter(Context context, List<Filter> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; the row view is the
        // inflated TextView itself, which bind casts.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(filters.get(position).name);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
