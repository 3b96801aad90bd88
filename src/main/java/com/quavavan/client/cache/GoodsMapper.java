/*
 * Maps cart cursor rows to GoodsBean; the untyped overrides cast to GoodsBean or delegate to the
 * GoodsBean-typed methods.
 */
package com.quavavan.client.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.quavavan.client.bean.GoodsBean;

public class GoodsMapper extends EntityMapper {
    private static final String GID="gid";
    private static final String UID="uid";
    private static final String COUNT="count";


    @Override
    public ContentValues toValues(Object object) {
        return toValues((GoodsBean)object);
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return parseCursor(cursor);
    }

    /**
     * Reads only the gid column, into commodityid; getColumnIndexOrThrow throws
     * IllegalArgumentException when the cursor has no gid column.
     */
    public GoodsBean parseCursor(Cursor cursor){
        GoodsBean goodsBean=new GoodsBean();
        goodsBean.commodityid =cursor.getString(cursor.getColumnIndexOrThrow(GID));

        return   goodsBean;
    }

    public ContentValues toValues(GoodsBean goodsBean){
        return  null;
    }
}
