/*
 * Lists delivery addresses in a RecyclerView, one row per address with no extra rows, passing each
 * holder its position and address. The holder fills name, mobile and full address text, shows the
 * indicator only for status 1, and forwards a tap on the whole row to the listener.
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
import com.quavavan.client.bean.DeliveryAddress;

import java.util.List;

public class DeliveryAddressManageAdapter extends ListAdapter<DeliveryAddress> {

    public DeliveryAddressManageAdapter(Context context, List<DeliveryAddress> items, BaseAdapter.ItemClickListener<DeliveryAddress> itemClickListener) {
        super(context, items, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_manage_delivery_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Here the bean is read by the adapter and handed to the holder, whereas the other holders
        // look their item up themselves.
        vh.bindAddress(position, items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.tvMobile)
        TextView tvMobile;

        @Bind(R.id.tvIndicator)
        TextView tvIndicator;

        @Bind(R.id.tvAddress)
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindAddress(final int position, final DeliveryAddress address) {
            tvName.setText(address.name);
            tvMobile.setText(address.mobile);
            // Any status other than 1, including 0, hides the indicator.
            tvIndicator.setVisibility(address.status == 1 ? View.VISIBLE : View.GONE);
            tvAddress.setText(address.getAddressDetail());
            // This is a plain click listener, so repeated taps are not throttled. Setting it on
            // each bind keeps the captured position and address current for recycled rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(itemView, position, address);
                }
            });
        }
    }
}
