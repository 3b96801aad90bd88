/*
 * Shows a title-less, screen-wide dialog whose grid lists the share types returned by
 * ShareUtils.getShareTypes. Tapping a cell hands that cell's ShareType, plus the ShareBean given
 * at construction, to the registered ShareCallback; with no callback set, taps do nothing. The
 * inner adapter holds the type list and serves both the grid cells and the lookup done on click.
 */
package com.quavavan.client.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.ShareBean;
import com.dalretec.android.utils.ShareUtils;

import java.util.List;

public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {

    private Context context;
    private GridView gridView;
    private ShareAdapter adapter;
    private ShareCallback listener;
    private ShareBean shareBean;

    /**
     * Without a ShareBean, the callback receives null as its second argument.
     */
    public ShareDialog(Context context) {
        this(context, null);
    }

    public ShareDialog(Context context, ShareBean shareBean) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        gridView = (GridView) root.findViewById(R.id.gridView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is changed on the fetched attributes and takes effect only when setAttributes
        // writes them back.
        params.width = AppContext.screenWidth;
        // requestFeature has to run before setContentView below, because Android rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setAttributes(params);
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setContentView(root);
        setCanceledOnTouchOutside(true);

        // Grid position i indexes the same list in getView and in getShareType, which keeps a tap
        // matched to the cell it landed on.
        adapter = new ShareAdapter(context, ShareUtils.getShareTypes(context));
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (listener != null) {
            // The callback receives the varargs in the order [ShareType, ShareBean], and
            // ShareTask.share casts o[0] and o[1] in that order, so both sides must keep it.
            listener.share(adapter.getShareType(i), shareBean);
        }
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * Implementers get untyped arguments and must cast each one, so caller and implementer have to
     * agree on count and order.
     */
    public interface ShareCallback {
        void share(Object... o);
    }


    class ShareAdapter extends BaseAdapter {

        private Context context;
        private List<ShareType> types;

        ShareAdapter(Context context, List<ShareType> types) {
            this.context = context;
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int i) {
            return getShareType(i);
        }

        public ShareType getShareType(int i) {
            return types.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row arrives with its ViewHolder in its tag, so the findViewById lookups
            // run only for newly inflated rows.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_share_item, null);
                holder.icon = (ImageView) view.findViewById(R.id.ivPic);
                holder.label = (TextView) view.findViewById(R.id.tvName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ShareType type = types.get(i);
            holder.icon.setImageResource(type.iconRes);
            holder.label.setText(type.name);
            return view;
        }

        class ViewHolder {
            ImageView icon;
            TextView label;
        }
    }
}
