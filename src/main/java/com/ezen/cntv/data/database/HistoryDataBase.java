/*
 * Room database holding the VideoDataModel entity in file history_video.db at schema version 1,
 * opened lazily as one shared instance.
 */
package com.ezen.cntv.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.cntv.model.VideoDataModel;

@Database(entities = VideoDataModel.class, version = 1, exportSchema = false)
public abstract class HistoryDataBase extends RoomDatabase {

    private static HistoryDataBase INSTANCE;
    private static final Object sLock = new Object();

    public abstract HistoryDao historyDao();

    /**
     * Locking on sLock makes concurrent first calls build a single database; the builder receives
     * the application context, not the caller's.
     */
    public static HistoryDataBase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        HistoryDataBase.class, "history_video.db")
                        .build();
            }
            return INSTANCE;
        }
    }
}
