/*
 * Checks that DatabaseManager shares one static SQLiteDatabase among its instances and closes it
 * only when the last one closes. Also checks that a cart row inserted without a count gets 1.
 */
package com.quavavan.client.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void sharedConnectionIsReleasedOnlyByTheLastClose() {
        DatabaseManager first = new DatabaseManager(RuntimeEnvironment.getApplication());
        DatabaseManager second = new DatabaseManager(RuntimeEnvironment.getApplication());
        first.open();
        SQLiteDatabase db = DatabaseManager.database;
        second.open();
        assertSame(db, DatabaseManager.database);

        // After two opens, one close must leave the connection open for the second manager; only
        // the second close may shut it and null the static field.
        first.close();
        assertTrue(db.isOpen());
        second.close();
        assertFalse(db.isOpen());
        assertNull(DatabaseManager.database);
    }

    @Test
    public void cartRowsGetACountOfOneByDefault() {
        DatabaseManager manager = new DatabaseManager(RuntimeEnvironment.getApplication());
        manager.open();
        ContentValues values = new ContentValues();
        values.put("gid", "g1");
        values.put("uid", "u1");
        // Only gid and uid are set, so the count read back can only come from the table's column
        // default.
        DatabaseManager.database.insert(CartTable.TABLE_NAME, null, values);
        Cursor cursor = DatabaseManager.database.rawQuery("SELECT count FROM " + CartTable.TABLE_NAME, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        // closeCursor is expected to close the cursor it is given.
        manager.closeCursor(cursor);
        assertTrue(cursor.isClosed());
        manager.close();
    }
}
