/*
 * Shows a list of areas as rows, marks every row that equals the chosen area, and passes row taps
 * to the click listener given at construction. The chosen area is set only in the constructor and
 * has no setter. To move the mark, a caller builds a new adapter instead of updating this one.
 */
package com.dalretec.android.widgets.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.AreaBean;

import java.util.List;

public class AreaAdapter extends ListAdapter<AreaBean> {

    private AreaBean selectedArea;

    public AreaAdapter(Context context, List<AreaBean> items, BaseAdapter.ItemClickListener<AreaBean> itemClickListener, AreaBean selectedArea) {
        super(context, items, itemClickListener);
        this.selectedArea = selectedArea;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_area_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindItem(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.ivSelect)
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position) {
            AreaBean entity = items.get(position);
            // The same equals test sets both the check icon and the name's selected state, so a
            // row shows both or neither.
            ivSelect.setVisibility(entity.equals(selectedArea) ? View.VISIBLE : View.GONE);
            tvName.setSelected(entity.equals(selectedArea));
            tvName.setText(entity.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound, and the item is
                    // read from the current list when the tap happens.
                    itemClickListener.onItemClick(v, position, items.get(position));
                }
            });
        }
    }
}
