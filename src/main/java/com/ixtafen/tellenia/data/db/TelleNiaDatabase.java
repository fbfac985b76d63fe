package com.ixtafen.tellenia.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import storage.StampCardStorage;

/**
 * The device's stamp-card cache. Room generates its code (TelleNiaDatabase_Impl: the TelleNia table, its
 * invalidation tracking); WeldeTorDao reads and writes the table.
 */
@Database(entities = {TelleNiaTable.class}, version = 1, exportSchema = false)
public abstract class TelleNiaDatabase extends RoomDatabase {

    private StampCardStorage stampCards;

    public synchronized StampCardStorage stampCardStorage() {
        if (stampCards == null) stampCards = new WeldeTorDao(this);
        return stampCards;
    }

    public static TelleNiaDatabase create(Context context) {
        return Room.databaseBuilder(context, TelleNiaDatabase.class, "tellenia.db").build();
    }
}
