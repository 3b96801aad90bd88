/*
 * Shows saved search strings between a fixed header row and a clear-history footer row.
 * getItemCount adds two rows to the list, and getItemViewType maps positions to header type 0,
 * content type 1 and footer type 2. onCreateViewHolder picks the layout from that type. Only
 * content rows are bound with data, shifted by one to skip the header; the header and footer are
 * left as inflated.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;

import java.util.List;

/**
 * 搜索记录列表的adapter
 */
public class SearchHistoryAdapter extends ListAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> items, BaseAdapter.ItemClickListener<String> itemClickListener) {
        super(context, items, itemClickListener);
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 5: position 0 is the header, positions 1 to 3 are content, and
        // position 4 is the footer. With no items the count is 2, so position 1 fails the test
        // position < 1 and becomes the footer.
        return position == 0 ? 0 : position < getItemCount() - 1 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0: {
                holder = new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_goods_history_header, parent, false));
            }
            break;

            case 2: {
                holder = new FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_goods_history_footer, parent, false));
            }
            break;

            // Type 1, and any type other than 0 or 2, falls through to a content row.
            default: {
                holder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_goods_history_item, parent, false));
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                ((ContentHolder) holder).bindData(position - 1);
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 2;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            tvName.setText(items.get(position));
            // The listener is set again on every bind, replacing the one a recycled row had.
            // position here is already the item index, not the row position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, items.get(position));
                    }
                }
            });
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.clearHistoryView)
        View clearHistoryView;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clearHistoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the adapter's getItemCount() as the position, which is one past
                        // the footer, and a null item. The listener can use these to tell the
                        // clear action from a history click; with 3 items it receives 5.
                        itemClickListener.onItemClick(clearHistoryView, getItemCount(), null);
                    }
                }
            });
        }
    }
}
