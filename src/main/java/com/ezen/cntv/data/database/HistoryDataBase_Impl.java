/*
 * Opens the SQLite file behind HistoryDataBase with one table, history_video_list, at schema
 * version 1. createOpenHelper gives Room's open helper the statements that create and drop that
 * table. onOpen gives Room the opened database and turns on change tracking, which lets
 * HistoryDao's LiveData query re-run after writes. historyDao builds the DAO once per database and
 * returns it on every call.
 */
package com.ezen.cntv.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's annotation processor would generate for HistoryDataBase (the build runs no Room processor,
 * since CollectDao_Impl is checked in). Room finds it by name. The table follows HistoryDao_Impl's
 * columns; a video (videourl) is kept once, at its last play.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDataBase_Impl extends HistoryDataBase {
    private volatile HistoryDao _historyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The primary key is videourl, so each video URL has at most one row; time is the
                // only NOT NULL column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_video_list` (`sharingurl` TEXT, `name` TEXT, `photos` TEXT, `videourl` TEXT, `time` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`videourl`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `history_video_list`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up invalidation tracking for history_video_list; without it, getAll's
                // LiveData would not refresh after an insert or delete.
                internalInitInvalidationTracker(db);
            }
        }, "history_video_list_v1", "history_video_list_v1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "history_video_list");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful runs; an exception leads
            // endTransaction in finally to roll it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `history_video_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public HistoryDao historyDao() {
        // Double-checked locking: volatile makes this unlocked read safe, and the locked re-check
        // makes only one HistoryDao_Impl.
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDao_Impl(this);
            }
            return _historyDao;
        }
    }
}
