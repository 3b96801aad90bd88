/*
 * Holds the SQL text that creates a cart table, with an autoincrement _id, required gid and uid
 * text and a count that defaults to 1, and drops that table when asked.
 */
package com.quavavan.client.cache;

import android.database.sqlite.SQLiteDatabase;

public class CartTable {
    public static final String TABLE_NAME="cart";
   public static final String CREATE_SQL="CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
           +"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
           +"gid TEXT NOT NULL,"
           +"uid TEXT NOT NULL,"
           +"count INTEGER DEFAULT 1"
           +")";

    public static final String DROP_TABLE_PREFIX="drop table IF EXISTS ";

    public static void drop(SQLiteDatabase database){
        database.execSQL(DROP_TABLE_PREFIX+TABLE_NAME);
    }
}
