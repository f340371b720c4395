/*
 * Implements HistoryDao on a RoomDatabase: one insertion adapter and two shared delete statements
 * are built once in the constructor and reused by every call. Each write first checks it is not
 * inside a suspending Room transaction, then runs in its own transaction, marked successful only
 * if the statement returns, so an exception rolls it back. getAll hands Room's invalidation
 * tracker a callable that rereads the whole table, newest time first, whenever history_video_list
 * changes, and maps each cursor row into a VideoDataModel.
 */
package com.ezen.cntv.data.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ezen.cntv.model.VideoDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
    // The database whose transactions, statements and invalidation tracker every method here uses.
    private final RoomDatabase __db;

    // Compiled insert reused by insert(); OR REPLACE means a row that breaks a unique or primary
    // key constraint is deleted and the new one takes its place.
    private final EntityInsertionAdapter<VideoDataModel> __insertionAdapterOfVideoDataModel;

    // SharedSQLiteStatement hands out its cached compiled statement through acquire and takes it
    // back through release, so the SQL is compiled once rather than per call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMax;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoDataModel = new EntityInsertionAdapter<VideoDataModel>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes 1 to 6 used in bind.
                return "INSERT OR REPLACE INTO `history_video_list` (`sharingurl`,`name`,`photos`,`videourl`,`time`,`url`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoDataModel value) {
                // bindString does not accept null, so each nullable string column takes bindNull
                // instead.
                if (value.getSharingurl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSharingurl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPhotos() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhotos());
                }
                if (value.getVideourl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideourl());
                }
                // time has no null branch: it is always bound as a number.
                stmt.bindLong(5, value.getTime());
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
            }
        };
        this.__preparedStmtOfDeleteMax = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same trimming query as the one declared on HistoryDao.deleteMax.
                String _query = "DELETE from history_video_list where (select count(time) from history_video_list )> 199 and time in (select time from history_video_list order by time desc limit (select count(time) from history_video_list) offset 199 )";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM history_video_list WHERE videourl=?";
                return _query;
            }
        };
    }

    @Override
    public Long insert(final VideoDataModel dataModel) {
        // Fails fast when called from inside a suspending Room transaction, where this blocking
        // call would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // With OR REPLACE the returned id is the rowid of the row just written, boxed into the
            // Long result.
            long _result = __insertionAdapterOfVideoDataModel.insertAndReturnId(dataModel);
            // Reached only if the insert did not throw; endTransaction in finally then commits,
            // otherwise it rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMax() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMax.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMax.release(_stmt);
        }
    }

    @Override
    public void delete(final String url) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null url binds NULL, and videourl=NULL is never true in SQL, so a null argument
        // deletes nothing.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LiveData<List<VideoDataModel>> getAll() {
        final String _sql = "SELECT * FROM history_video_list ORDER BY time DESC";
        // A pooled query with zero bind arguments; it is kept for the LiveData's lifetime and
        // released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs again each time history_video_list is invalidated. The false flag
        // means it does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"history_video_list"}, false, new Callable<List<VideoDataModel>>() {
            @Override
            public List<VideoDataModel> call() throws Exception {
                // false: the cursor is read directly rather than copied into memory first; null:
                // no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if a column is absent, so a schema that differs from the entity fails
                    // loudly instead of reading the wrong column.
                    final int _cursorIndexOfSharingurl = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingurl");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
                    final int _cursorIndexOfVideourl = CursorUtil.getColumnIndexOrThrow(_cursor, "videourl");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    final List<VideoDataModel> _result = new ArrayList<VideoDataModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoDataModel _item;
                        _item = new VideoDataModel();
                        final String _tmpSharingurl;
                        // isNull turns SQL NULL into Java null instead of reading it as a string.
                        if (_cursor.isNull(_cursorIndexOfSharingurl)) {
                            _tmpSharingurl = null;
                        } else {
                            _tmpSharingurl = _cursor.getString(_cursorIndexOfSharingurl);
                        }
                        _item.setSharingurl(_tmpSharingurl);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPhotos;
                        if (_cursor.isNull(_cursorIndexOfPhotos)) {
                            _tmpPhotos = null;
                        } else {
                            _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
                        }
                        _item.setPhotos(_tmpPhotos);
                        final String _tmpVideourl;
                        if (_cursor.isNull(_cursorIndexOfVideourl)) {
                            _tmpVideourl = null;
                        } else {
                            _tmpVideourl = _cursor.getString(_cursorIndexOfVideourl);
                        }
                        _item.setVideourl(_tmpVideourl);
                        // time is read with getInt and, like its binding, has no null branch.
                        _item.setTime(_cursor.getInt(_cursorIndexOfTime));
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a mapping exception does not leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The LiveData may run the callable many times, so the pooled query is returned
                // only when the callable itself is collected.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty: none of the columns needs a type converter.
        return Collections.emptyList();
    }
}
