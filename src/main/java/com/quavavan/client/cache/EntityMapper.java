/*
 * Converts one entity type T to ContentValues, and a Cursor row back to T.
 */
package com.quavavan.client.cache;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class EntityMapper<T> {


    public abstract ContentValues toValues(T bean);
    public abstract T fromCursor(Cursor cursor);

}
