/*
 * Room queries on history_video_list: insert-or-replace, trimming to the newest 199 rows, delete
 * by video URL, and a newest-first LiveData of all rows.
 */
package com.ezen.cntv.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.cntv.model.VideoDataModel;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(VideoDataModel dataModel);

    /**
     * With 250 rows of distinct times, offset 199 skips the 199 newest and deletes the other 51;
     * at 199 rows or fewer nothing goes.
     */
    @Query("DELETE from history_video_list where (select count(time) from history_video_list )> 199 and time in (select time from history_video_list order by time desc limit (select count(time) from history_video_list) offset 199 )")
    void deleteMax();

    @Query("DELETE FROM history_video_list WHERE videourl=:url")
    void delete(String url);

    @Query("SELECT * FROM history_video_list ORDER BY time DESC")
    LiveData<List<VideoDataModel>> getAll();
}
