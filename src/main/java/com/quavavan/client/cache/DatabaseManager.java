/*
 * Shares one SQLite database and its helper across all DatabaseManager instances through static
 * fields, counting open and close calls to decide when to release them. DatabaseHelper creates the
 * cart table, and on a version change it drops and recreates it, so its rows are lost.
 */
package com.quavavan.client.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
  private static final String DB_NAME="emtf.db";
  private static DatabaseHelper helper=null;
  public static SQLiteDatabase database=null;
    /**
     * Counts open calls minus close calls across instances; the database is closed only once this
     * falls to zero or below.
     */
    private static int openCount=0;
    public static int DB_VERSION=1;
  private Context context;



    public DatabaseManager(Context context){
        this.context=context;
    }

    public void open(){
        openCount++;
        if(database==null||!database.isOpen()||database.isReadOnly()){
            if(helper==null){
                helper=new DatabaseHelper(context);
            }

            try{
                // If a writable handle cannot be had, a read-only one is used instead; the next
                // open call tries the writable path again because isReadOnly is part of the check.
                database=helper.getWritableDatabase();
            }catch (SQLiteException e){
                database=helper.getReadableDatabase();
            }
        }
    }
    public void close(){
        openCount --;
        if(openCount<=0&&database!=null&&database.isOpen()){
            database.close();
            database=null;
            helper.close();
            helper=null;
        }
    }

    public  void closeCursor(Cursor cursor){
        if(cursor!=null&&!cursor.isClosed()){
            cursor.close();
        }
    }


  public static class DatabaseHelper extends SQLiteOpenHelper{

      public DatabaseHelper(Context context) {
          super(context, DB_NAME, null, DB_VERSION);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
    db.execSQL(CartTable.CREATE_SQL);
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    CartTable.drop(db);
    onCreate(db);
      }
  }
}
