/*
 * Lists albums, each a map read through its name, count and path keys, as rows of cover image,
 * name and picture count, and shows a tick on the row whose index equals the activity's
 * selectedAlbumIndex. onCreateViewHolder and onBindViewHolder forward to inflateViewHolder and
 * bindViewHolder, which callers can also use directly. Row clicks go to the supplied listener with
 * the row position.
 */
package com.quavavan.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.ui.LocalAlbumActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocalAlbumChooseAdapter extends RecyclerView.Adapter {
    private LocalAlbumActivity activity;
    private List<Map<String, String>> albums;
    private AdapterView.OnItemClickListener itemClickListener;

    public LocalAlbumChooseAdapter(LocalAlbumActivity activity, List<Map<String, String>> albums, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.albums = albums;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null album list shows no rows rather than failing.
        return albums == null ? 0 : albums.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_lcoal_album_choose_item, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindData(albums.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPic)
        ImageView ivCover;
        @Bind(R.id.ivState)
        ImageView ivSelectState;
        @Bind(R.id.tvName)
        TextView tvAlbumName;
        @Bind(R.id.tvCount)
        TextView tvPicCount;
        @Bind(R.id.layout)
        View itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final Map<String, String> data, final int position) {
            // Only the first click on the row layout in any 500 ms window reaches the listener, on
            // the main thread, with a null parent and the position as both position and id.
            RxView.clicks(itemLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            itemClickListener.onItemClick(null, itemLayout, position, position);
                        }
                    });
            // The ternary sets GONE for every other row, so a recycled row loses a tick left from
            // an earlier album.
            ivSelectState.setVisibility(position == activity.selectedAlbumIndex ? View.VISIBLE : View.GONE);
            // An empty or missing name shows the fixed all-pictures label.
            if (StringUtils.isEmpty(data.get("name"))) {
                tvAlbumName.setText("所有图片");
            } else {
                // Names with more than two slash-separated parts show only the last part, others
                // show in full. Example: "/storage/DCIM" splits into "", "storage", "DCIM" and
                // shows DCIM; "DCIM/x" splits into two parts and shows "DCIM/x".
                String temp[] = data.get("name").split("/");
                tvAlbumName.setText(temp.length > 2 ? temp[temp.length - 1] : data.get("name"));
            }
            // The count value is shown as given with a picture suffix; string concatenation turns
            // a missing count into the text null.
            tvPicCount.setText(data.get("count") + "张");
            // Cover comes from the album's path value, scaled to 100 by 100 and centre-cropped.
            ImageUtils.displayScaled(activity, ivCover, data.get("path"), 100, 100, ImageUtils.ScaleTyle.CENTER_CROP);
        }
    }
}
