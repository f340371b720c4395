/*
 * Defines the SQLite schema for the app's local store: two tables with the same columns for
 * favorite and watched videos, and one table for the user's chosen video channels. All three
 * tables are created together the first time the file is opened.
 */
package com.ezen.cntv.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper{
	/**
	 * Schema version passed by the two-argument constructor; SQLiteOpenHelper compares it with the
	 * version stored in the file to decide whether onUpgrade runs.
	 */
	private static final int VERSION	= 1;
	public Database(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Constructor used by VideoDataManager, which passes a file path built from CONNECT.SDPATH. It
	 * uses the default cursor factory and the fixed VERSION.
	 */
	public Database(Context context,String name){
		this(context,name,null,VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No column is a key or carries a constraint, so the table itself accepts repeated ids;
		// VideoDataManager queries for an id before inserting.
		db.execSQL("create table my_favorites(id varchar(255), newstitle varchar(255), "
								+"newskeyword varchar(255), namephoto varchar(255), "
								+"contenttype varchar(255),"
								+"processstuts varchar(255), updatetime varchar(255), uuid varchar(255), "
								+"editorname varchar(255), editotid varchar(255), videoId varchar(255),"
								+"newsclassification varchar(255), guid varchar(255), " 
								+"playChannel varchar(255), updatedTime varchar(255),staticurl varchar(255))");
		db.execSQL("create table my_history(id varchar(255), newstitle varchar(255), "
								+"newskeyword varchar(255), namephoto varchar(255), "
								+"contenttype varchar(255),"
								+"processstuts varchar(255), updatetime varchar(255), uuid varchar(255), "
								+"editorname varchar(255), editotid varchar(255), videoId varchar(255),"
								+"newsclassification varchar(255), guid varchar(255), " 
								+"playChannel varchar(255), updatedTime varchar(255),staticurl varchar(255))");
		
		//我的视频频道栏
		db.execSQL("create table my_video_type(id varchar(255),"
				+"classificationphoto varchar(255),level varchar(255),"
				+"fatherid varchar(255),classificationname varchar(255),classificationurl varchar(255),"
				+"ids varchar(255),ids1 varchar(255),ids2 varchar(255))");
	
	}

	/**
	 * Left empty, so raising VERSION keeps the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
