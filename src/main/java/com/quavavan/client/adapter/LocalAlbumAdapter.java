/*
 * Shows local photo paths in a RecyclerView with a fixed camera cell ahead of them, and lets the
 * user tick photos up to a limit. Adapter position 0 maps to the camera holder and position n to
 * photos[n-1], so getItemCount, getItemViewType and bindData must stay in step. The selection list
 * comes from the hosting activity at construction and is changed by the toggle clicks, and the
 * activity's showSubmitProgress is called after each change. Clicks on either kind of cell go to
 * the supplied OnItemClickListener with the adapter position.
 */
package com.quavavan.client.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.ui.LocalAlbumActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.dalretec.android.utils.ImageUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocalAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; onBindViewHolder tests the literal 0, so cameraType has to stay 0 for
     * camera cells to bind correctly.
     */
    private final int cameraType = 0;
    private final int photoType = 1;

    private LocalAlbumActivity activity;
    private List<String> photos;
    private boolean selectable;
    private AdapterView.OnItemClickListener itemClickListener;
    private BitmapFactory.Options decodeOptions;
    private List<String> selectedPhotos;

    public LocalAlbumAdapter(LocalAlbumActivity activity, List<String> photos, boolean selectable, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.photos = photos;
        this.selectable = selectable;
        this.itemClickListener = itemClickListener;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        // Stored as returned by getSelectedPaths; the toggle handler adds to and removes from this
        // reference, and bindData reads it to draw each cell's ticked state.
        selectedPhotos = this.activity.getSelectedPaths();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a given photo's id changes whenever the list shifts.
        return position;
    }

    /**
     * A null photo list still yields the camera cell: null gives 1, five paths give 6.
     */
    @Override
    public int getItemCount() {
        // the first item is always the camera entry
        return photos == null ? 1 : photos.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by view type; attachToRoot is false because the RecyclerView
        // attaches the view itself.
        return viewType == cameraType ? new CameraViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_local_album_camera_item, parent, false)) :
                new PhotoViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_local_album_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Compares against 0, the camera type, so only position 0 gets the click binding and every
        // later position gets photo data.
        if (getItemViewType(position) == 0) {
            ((CameraViewHolder) holder).bindClick(position);
        } else {
            ((PhotoViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? cameraType : photoType;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller has to trigger a
     * notify call afterwards for the grid to redraw.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemLayout)
        View itemLayout;

        public CameraViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps only the first click in any 300 ms window and reports it on the main thread with a
         * null parent view and the position as both position and id.
         */
        public void bindClick(final int position) {
            RxView.clicks(itemView)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            itemClickListener.onItemClick(null, itemLayout, position, position);
                        }
                    });
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemLayout)
        View itemLayout;
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.ivToggle)
        ImageView ivToggle;
        @Bind(R.id.ivState)
        ImageView ivState;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows or hides the toggle and state icons by selectable, ticks both when the path is
         * already selected, wires the click handlers and loads the thumbnail.
         */
        public void bindData(final int position) {
            // position 0 is the camera entry, so photos are shifted by one
            final String photoPath = photos.get(position - 1);
            if (!selectable) {
                ivToggle.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);
            } else {
                ivToggle.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
            }
            // Ticked state is set in both branches because holders are recycled; without the false
            // branch a reused cell would keep the previous photo's tick.
            if (selectedPhotos.contains(photoPath)) {
                ivToggle.setSelected(true);
                ivState.setSelected(true);
            } else {
                ivToggle.setSelected(false);
                ivState.setSelected(false);
            }
            // The position passed here includes the camera offset, so the matching photo index is
            // position - 1.
            RxView.clicks(itemView)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            itemClickListener.onItemClick(null, itemLayout, position, position);
                        }
                    });
            // An unticked toggle is refused with a toast naming the limit when selectedPhotos
            // already holds picOptions.amount paths; otherwise both icons are ticked and the path
            // added. A ticked toggle unticks both and removes the path. Example: with amount 9 and
            // nine selected, a tenth tick is refused but unticking still works.
            RxView.clicks(ivToggle)
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            if (!ivToggle.isSelected()) {
                                if (selectedPhotos.size() >= activity.picOptions.amount) {
                                    activity.showToast(String.format(activity.getString(R.string.only_select_xx_num_picture), activity.picOptions.amount));
                                    return;
                                }
                                ivToggle.setSelected(true);
                                ivState.setSelected(true);
                                selectedPhotos.add(photoPath);
                            } else {
                                ivToggle.setSelected(false);
                                ivState.setSelected(false);
                                selectedPhotos.remove(photoPath);
                            }
                            // Runs after every add or remove; a refused add returns before
                            // reaching it.
                            activity.showSubmitProgress();
                        }
                    });
            // Thumbnail is requested at AppContext.size100dp on both sides and centre-cropped.
            ImageUtils.displayScaled(activity, ivPic, photoPath, AppContext.size100dp, AppContext.size100dp, ImageUtils.ScaleTyle.CENTER_CROP);
        }
    }
}
