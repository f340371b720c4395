/*
 * Reads and writes the local video lists kept in cntv.db: favorites, watch history and the user's
 * chosen channels. Each method opens its own Database helper on CONNECT.SDPATH + "cntv.db", does
 * its work and closes it, so no connection is shared between calls. The insert methods follow a
 * common order: look up the id with isVideoExsits, reject or delete a duplicate, count the rows,
 * evict the last entry of the matching read method's list when the cap is reached, then insert.
 * The int constants choose the table in isVideoExsits and delVideoClass.
 */
package com.ezen.cntv.database;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.ezen.cntv.R;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.bean.VideoClassBean;
import com.ezen.cntv.bean.VideosBean;
import com.ezen.cntv.ui.ToastBar;
import com.ezen.cntv.video.VideoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDataManager {
		/**
		 * Table selectors for isVideoExsits and delVideoClass: HISTORYVIDEO picks my_history,
		 * FAVORITESVIDEO picks my_favorites, MYVIDEOTYPE picks my_video_type.
		 */
		public static final int HISTORYVIDEO		= 0;
		public static final int FAVORITESVIDEO	= 1;
		public static final int MYVIDEOTYPE	= 2;
	/**
	 * Single instance created when the class loads; the private constructor keeps other code from
	 * creating more.
	 */
	private static final VideoDataManager manager	= new VideoDataManager();
	private VideoDataManager(){};
	/**
	 * Returns the shared instance. The class has no fields besides the constants and this
	 * instance, so all state lives in the database file.
	 */
	public static VideoDataManager getManager(){
		return  manager==null?new VideoDataManager():manager;
	}
	/**
	 * Adds a favorite from a map keyed by column name. con must be an Activity, because it is cast
	 * to inflate and show the ToastBar. A duplicate id only shows the already-favorited message
	 * and returns, so an existing favorite is never overwritten or moved.
	 */
	public void insertFavoritesVideo(Context con,Map<String, String> bean){
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		if(isVideoExsits(con, bean.get("id"),FAVORITESVIDEO)){
			//数据库存在重复项
			View toastRoot = ((Activity)con).getLayoutInflater().inflate(R.layout.toast_bar, null);
			new ToastBar(con).showToast(toastRoot, ((Activity)con).getResources().getString(R.string.favoritesed));
			database.close();
			databaseHelper.close();
			return ;
		}
		// Null columns and selection read every row just to get the count.
		Cursor c = database.query("my_favorites", null, null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		//最多能收藏30项
		if(count>=30){
			//删除最后一项
			List<VideosBean> listArr = getFavoritesVideo(con);
			// With 30 or more rows, the last element of getFavoritesVideo's reversed list is
			// deleted before inserting. For example, 30 rows drop to 29 and the new row brings the
			// table back to 30.
			String ids = listArr.get(listArr.size()-1).getId();
			delVideoClass(con, ids,FAVORITESVIDEO);
			listArr.clear();
		}
		//提示用户添加成功
		View toastRoot = ((Activity)con).getLayoutInflater().inflate(R.layout.toast_bar, null);
		new ToastBar(con).showToast(toastRoot, ((Activity)con).getResources().getString(R.string.favorites_video));
		// Each key maps to the column of the same name in my_favorites; a key missing from the map
		// stores null in that column.
		ContentValues cv = new ContentValues();
		cv.put("id", bean.get("id"));
		cv.put("newstitle", bean.get("newstitle"));
		cv.put("newskeyword", bean.get("newskeyword"));
		cv.put("namephoto", bean.get("namephoto"));
		cv.put("contenttype", bean.get("contenttype"));
		cv.put("processstuts", bean.get("processstuts"));
		cv.put("updatetime", bean.get("updatetime"));
		cv.put("uuid", bean.get("uuid"));
		cv.put("editorname", bean.get("editorname"));
		cv.put("editotid", bean.get("editotid"));
		cv.put("videoId", bean.get("videoId"));
		cv.put("newsclassification", bean.get("newsclassification"));
		cv.put("guid", bean.get("guid"));
		cv.put("playChannel", bean.get("playChannel"));
		cv.put("updatedTime", bean.get("updatedTime"));
		cv.put("staticurl", bean.get("staticurl"));
		database.insert("my_favorites", null, cv);
		database.close();
		databaseHelper.close();
	}
	/**
	 * Loads every favorite into a VideosBean, starting from an all-null bean and filling it
	 * through setters. The query has no ORDER BY, and the list is reversed before it is returned.
	 * insertFavoritesVideo treats the final element of this list as the one to evict.
	 */
	public List<VideosBean> getFavoritesVideo(Context con){
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		String[] colums = new String[]{"id", "newstitle","newskeyword","namephoto","contenttype",
				"processstuts","updatetime","uuid","editorname","editotid","videoId",
				"newsclassification","guid","playChannel","updatedTime","staticurl"};
		Cursor cursor = database.query("my_favorites", colums, null, null, null, null, null);
		List<VideosBean> my_videos = new ArrayList<VideosBean>();
		while (cursor.moveToNext()) {
			VideosBean bean= new VideosBean(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			
			// Columns are looked up by name, so the order of the colums array does not matter
			// here.
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String newstitle = cursor.getString(cursor.getColumnIndex("newstitle"));
			String newskeyword = cursor.getString(cursor.getColumnIndex("newskeyword"));
			String namephoto = cursor.getString(cursor.getColumnIndex("namephoto"));
			String contenttype = cursor.getString(cursor.getColumnIndex("contenttype"));
			String processstuts = cursor.getString(cursor.getColumnIndex("processstuts"));
			String updatetime =cursor.getString(cursor.getColumnIndex("updatetime"));
			String uuid	= cursor.getString(cursor.getColumnIndex("uuid"));
			String editorname	= cursor.getString(cursor.getColumnIndex("editorname"));
			String editotid	= cursor.getString(cursor.getColumnIndex("editotid"));
			String videoId	= cursor.getString(cursor.getColumnIndex("videoId"));
			String newsclassification	= cursor.getString(cursor.getColumnIndex("newsclassification"));
		 	String guid	= cursor.getString(cursor.getColumnIndex("guid"));
			String playChannel	= cursor.getString(cursor.getColumnIndex("playChannel"));
			String updatedTime	= cursor.getString(cursor.getColumnIndex("updatedTime"));
			String staticurl	= cursor.getString(cursor.getColumnIndex("staticurl"));
			bean.setId(id);
			bean.setNewstitle(newstitle);
			bean.setNewskeyword(newskeyword);
			bean.setNamephoto(namephoto);
			bean.setContenttype(contenttype);
			bean.setProcessstuts(processstuts);
			bean.setUpdatetime(updatetime);
			bean.setUuid(uuid);
			bean.setEditorname(editorname);
			bean.setEditotid(editotid);
			bean.setVideoId(videoId);
			bean.setNewsclassification(newsclassification);
			bean.setGuid(guid);
			bean.setPlayChannel(playChannel);
			bean.setUpdatedTime(updatedTime);
			bean.setStaticurl(staticurl);
			my_videos.add(bean);
		}
		Collections.reverse(my_videos);
		cursor.close();
		database.close();
		databaseHelper.close();
		return my_videos;	
	}
	/**
	 * 判断表中是否已存在该id的数据
	 * @param con
	 * @param _id
	 * @param _t 表类型
	 * @return 是否存在
	 */
	public boolean isVideoExsits(Context con,String _id,int _t){
		// delVideoClass repeats this mapping, so a new table constant has to be added in both
		// places.
		String _baseName = "";
		if (_t==this.HISTORYVIDEO) {
			_baseName = "my_history";
		}else if (_t == this.FAVORITESVIDEO) {
			_baseName = "my_favorites";
		}else if(_t == this.MYVIDEOTYPE) {
			_baseName = "my_video_type";
		}
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		String selection = "id=?";
		String[] selectionArgs = new String[]{_id};
		// Only the id column is fetched, because the answer depends only on whether any row
		// matches.
		Cursor cursor = database.query(_baseName, new String[]{"id"}, selection, selectionArgs, null, null, null);
		// True when at least one row matches; several rows with the same id also give true.
		Boolean isExsitsBoolean = cursor.moveToNext();
		cursor.close();
		database.close();
		return isExsitsBoolean;
	}
	/**
	 * Records a watched video from a map keyed by column name. Unlike favorites, an existing entry
	 * with the same id is deleted and then inserted again, so watching a video twice leaves one
	 * row rather than two.
	 */
	public void insertHistoryVideo(Context con,Map<String, String> bean){
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		if(isVideoExsits(con, bean.get("id"),HISTORYVIDEO)){
			this.delVideoClass(con, bean.get("id"),HISTORYVIDEO);
		}
		// The count is taken after the duplicate is removed. A re-watched video at 30 rows drops
		// the count to 29, so no other entry is evicted.
		Cursor c = database.query("my_history", null, null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		// Same cap of 30 as favorites: at 30 rows, the last element of getHistoryVideo's reversed
		// list is deleted, leaving 29 before the new row brings it back to 30.
		if(count>=30){
			//删除最后一项
			List<VideosBean> listArr = getHistoryVideo(con);
			String ids = listArr.get(listArr.size()-1).getId();
			delVideoClass(con, ids,HISTORYVIDEO);
			listArr.clear();
		}
		//即使数据库中存在，也覆盖
		ContentValues cv = new ContentValues();
		cv.put("id", bean.get("id"));
		cv.put("newstitle", bean.get("newstitle"));
		cv.put("newskeyword", bean.get("newskeyword"));
		cv.put("namephoto", bean.get("namephoto"));
		cv.put("contenttype", bean.get("contenttype"));
		cv.put("processstuts", bean.get("processstuts"));
		cv.put("updatetime", bean.get("updatetime"));
		cv.put("uuid", bean.get("uuid"));
		cv.put("editorname", bean.get("editorname"));
		cv.put("editotid", bean.get("editotid"));
		cv.put("videoId", bean.get("videoId"));
		cv.put("newsclassification", bean.get("newsclassification"));
		cv.put("guid", bean.get("guid"));
		cv.put("playChannel", bean.get("playChannel"));
		cv.put("updatedTime", bean.get("updatedTime"));
		cv.put("staticurl", bean.get("staticurl"));
		database.insert("my_history", null, cv);
		database.close();
		databaseHelper.close();
	}
	/**
	 * Builds the history list the same way getFavoritesVideo builds favorites: an unordered query,
	 * then a reversal, so rows the query returns last come first.
	 */
	public List<VideosBean> getHistoryVideo(Context con){
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		String[] colums = new String[]{"id", "newstitle","newskeyword","namephoto","contenttype",
				"processstuts","updatetime","uuid","editorname","editotid","videoId",
				"newsclassification","guid","playChannel","updatedTime","staticurl"};
		Cursor cursor = database.query("my_history", colums, null, null, null, null, null);
		List<VideosBean> my_videos = new ArrayList<VideosBean>();
		while (cursor.moveToNext()) {
			VideosBean bean= new VideosBean(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String newstitle = cursor.getString(cursor.getColumnIndex("newstitle"));
			String newskeyword = cursor.getString(cursor.getColumnIndex("newskeyword"));
			String namephoto = cursor.getString(cursor.getColumnIndex("namephoto"));
			String contenttype = cursor.getString(cursor.getColumnIndex("contenttype"));
			String processstuts = cursor.getString(cursor.getColumnIndex("processstuts"));
			String updatetime =cursor.getString(cursor.getColumnIndex("updatetime"));
			String uuid	= cursor.getString(cursor.getColumnIndex("uuid"));
			String editorname	= cursor.getString(cursor.getColumnIndex("editorname"));
			String editotid	= cursor.getString(cursor.getColumnIndex("editotid"));
			String videoId	= cursor.getString(cursor.getColumnIndex("videoId"));
			String newsclassification	= cursor.getString(cursor.getColumnIndex("newsclassification"));
		 	String guid	= cursor.getString(cursor.getColumnIndex("guid"));
			String playChannel	= cursor.getString(cursor.getColumnIndex("playChannel"));
			String updatedTime	= cursor.getString(cursor.getColumnIndex("updatedTime"));
			String staticurl	= cursor.getString(cursor.getColumnIndex("staticurl"));
			
			bean.setId(id);
			bean.setNewstitle(newstitle);
			bean.setNewskeyword(newskeyword);
			bean.setNamephoto(namephoto);
			bean.setContenttype(contenttype);
			bean.setProcessstuts(processstuts);
			bean.setUpdatetime(updatetime);
			bean.setUuid(uuid);
			bean.setEditorname(editorname);
			bean.setEditotid(editotid);
			bean.setVideoId(videoId);
			bean.setNewsclassification(newsclassification);
			bean.setGuid(guid);
			bean.setPlayChannel(playChannel);
			bean.setUpdatedTime(updatedTime);
			bean.setStaticurl(staticurl);
			my_videos.add(bean);
		}
		// insertHistoryVideo evicts the last element after this reversal, so eviction takes the
		// row the query returned first.
		Collections.reverse(my_videos);
		cursor.close();
		database.close();
		databaseHelper.close();
		return my_videos;	
	}
	
	/**
	 * 将频道来自service的Video数据插入到数据库中
	 */
	public void insertVideoClass(Context con,VideoClassBean bean){
		// Keeps my_videoclass to at most 30 rows. With more than 29 rows it only shows a toast
		// with the current count and writes nothing. Otherwise it inserts the bean's fields with
		// is_like set to 1.
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		Cursor c = database.query("my_videoclass", null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		if(count>29){
			Toast.makeText(con, "最多能收藏"+count+"!!!!!!!!", Toast.LENGTH_SHORT).show();
			database.close();
			databaseHelper.close();
		}
		else{
			ContentValues cv = new ContentValues();
			cv.put("cationname", bean.getClassificationname());
			cv.put("cationorder", bean.getClassificationorder());
			cv.put("photo", bean.getClassificationphoto());
			cv.put("cationurl", bean.getClassificationurl());
			cv.put("zhname", bean.getClassificationzhname());
			cv.put("fatherid", bean.getFatherid());
			cv.put("id", bean.getId());
			cv.put("level", bean.getLevel());
			cv.put("uuid", bean.getUuid());
			cv.put("is_like", 1);
			database.insert("my_videoclass", null, cv);
			database.close();
			databaseHelper.close();
		}
	}
	
	/**
	 * Deletes every row whose id matches from the table chosen by _t. The duplicate removal and
	 * eviction steps in the insert methods all go through here, and each call opens its own
	 * helper.
	 */
	public void delVideoClass(Context con,String id,int _t){
		String _baseName = "";
		if (_t==this.HISTORYVIDEO) {
			_baseName = "my_history";
		}else if (_t == this.FAVORITESVIDEO) {
			_baseName = "my_favorites";
		}else if(_t==this.MYVIDEOTYPE){
			_baseName = "my_video_type";
		}
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		// Ids are not unique in the schema, so every row sharing the id is removed at once.
		database.delete(_baseName, "id=?", new String[]{id});
		database.close();
		databaseHelper.close();
	}
	
	
	/**
	 * 添加我的(收看)频道
	 */
	@SuppressLint("SimpleDateFormat")
	public void insertVideoType(Context con,Map<String, String> maps){
		
		// Adds a channel from a map keyed by column name. Any row with the same id is replaced,
		// and the new ids timestamp puts the channel first in selectVideoType's list.
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		if(isVideoExsits(con, maps.get("id"),MYVIDEOTYPE)){
			this.delVideoClass(con, maps.get("id"),MYVIDEOTYPE);
		}
		Cursor c = database.query("my_video_type", null, null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		// The channel list is capped at 7. At 7 rows, the last element of selectVideoType, the row
		// with the oldest ids timestamp, is deleted, so 7 becomes 6 and then 7 again after the
		// insert.
		if(count>=7){
			//删除最后一项
			List<Map<String, String>> listArr = selectVideoType(con);
			String ids = listArr.get(listArr.size()-1).get("id");
			delVideoClass(con, ids,MYVIDEOTYPE);
			listArr.clear();
		}
		//即使数据库中存在，也覆盖
		ContentValues cv = new ContentValues();
		cv.put("id", maps.get("id"));
		cv.put("classificationphoto", maps.get("classificationphoto"));
		cv.put("level", maps.get("level"));
		cv.put("fatherid", maps.get("fatherid"));
		cv.put("classificationname", maps.get("classificationname"));
		cv.put("classificationurl", maps.get("classificationurl"));
        //---日期格式化 --//
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ids column holds the insertion time. The fixed-width, zero-padded pattern makes text
        // order match time order, which the "ids desc" sort in selectVideoType depends on. Two
        // inserts within the same second get equal values.
        String dateStr=sdf.format(new Date());
        cv.put("ids",dateStr);
		database.insert("my_video_type", null, cv);
		database.close();
		databaseHelper.close();
		// Sets the static isupdate flag on VideoActivity once the row has been written.
		VideoActivity.isupdate = true;
	}
	
	/**
	 * Returns the saved channels, newest first, as maps holding only id, classificationphoto,
	 * fatherid and classificationname. The level, classificationurl and timestamp columns are not
	 * read back.
	 */
	public List<Map<String, String >> selectVideoType(Context con){
		Database databaseHelper = new Database(con, CONNECT.SDPATH+"cntv.db");
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		String[] colums = new String[]{"id", "classificationphoto","fatherid","classificationname"};
		// The sort on the text timestamp in ids sets the order; the last element is the oldest,
		// which insertVideoType evicts.
		Cursor cursor = database.query("my_video_type", colums, null, null, null, null, "ids desc");
		List<Map<String, String>> maps = new ArrayList<Map<String,String>>();
		while(cursor.moveToNext()){
			Map<String, String> m = new HashMap<String, String>();
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String classificationphoto = cursor.getString(cursor.getColumnIndex("classificationphoto"));
			String fatherid = cursor.getString(cursor.getColumnIndex("fatherid"));
			String classificationname = cursor.getString(cursor.getColumnIndex("classificationname"));
			m.put("id", id);
			m.put("classificationphoto", classificationphoto);
			m.put("fatherid", fatherid);
			m.put("classificationname", classificationname);
			maps.add(m);
		}
		cursor.close();
		database.close();
		databaseHelper.close();
		return maps;
	}
}
