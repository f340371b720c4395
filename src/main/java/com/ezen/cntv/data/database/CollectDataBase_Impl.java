/*
 * Opens the SQLite file behind CollectDataBase with one table, collect_video_list, at schema
 * version 1. createOpenHelper passes the table's create and drop statements to Room's open helper.
 * onOpen gives Room the opened database and starts change tracking on that table. collectDao
 * lazily builds one DAO for this database and returns it on every call.
 */
package com.ezen.cntv.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's annotation processor would generate for CollectDataBase (the build runs no Room processor,
 * since CollectDao_Impl is checked in). Room finds it by name. The table follows CollectDao_Impl's
 * columns; a video (videourl) is collected once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectDataBase_Impl extends CollectDataBase {
    private volatile CollectDao _collectDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // videourl is the primary key, so the table holds at most one row per video URL;
                // time is the only column declared NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `collect_video_list` (`sharingurl` TEXT, `name` TEXT, `photos` TEXT, `videourl` TEXT, `time` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`videourl`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `collect_video_list`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Without this step, writes to collect_video_list would not reach observers of
                // queries on that table.
                internalInitInvalidationTracker(db);
            }
        }, "collect_video_list_v1", "collect_video_list_v1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "collect_video_list");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is kept only if setTransactionSuccessful runs; if execSQL throws,
            // endTransaction in finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `collect_video_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CollectDao collectDao() {
        // The field is volatile, so this unlocked read sees a fully built DAO; the re-check under
        // the lock stops two racing threads from each building one.
        if (_collectDao != null) {
            return _collectDao;
        }
        synchronized (this) {
            if (_collectDao == null) {
                _collectDao = new CollectDao_Impl(this);
            }
            return _collectDao;
        }
    }
}
