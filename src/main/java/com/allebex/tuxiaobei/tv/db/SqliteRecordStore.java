/*
 * Implements RecordStore over the DatabaseHelper database, mapping GoodsDetail fields to table
 * columns and back. Each method opens the database from the shared helper, runs one statement or
 * query, and closes it before returning. Rows are matched by vid. cTime orders queryAll newest
 * first, and updatePlayTime refreshes cTime to move an entry to the front.
 */
package com.allebex.tuxiaobei.tv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import java.util.ArrayList;

public class SqliteRecordStore implements RecordStore {
	private final DatabaseHelper helper;

	public SqliteRecordStore(Context context) {
		this.helper = new DatabaseHelper(context);
	}

	@Override
	public void insert(String tableName, GoodsDetail v) {
		SQLiteDatabase sql = helper.getWritableDatabase();

		ContentValues initialValues = new ContentValues();
		// queryAll reverses this mapping exactly.
		initialValues.put("vid", v.getVideoId());
		initialValues.put("title", v.getTitle());
		initialValues.put("thumbnail", v.getImage());
		initialValues.put("videoURL", v.getVideoUrl());
		initialValues.put("local_hight_url", v.getHdUrl());
		initialValues.put("type", v.getCategoryId());
		initialValues.put("size", v.getSize());
		initialValues.put("playCount", v.getPlayCount());
		initialValues.put("praiseCount", v.getLikeCount());
		initialValues.put("le_id", v.getLeId());
		initialValues.put("le", v.getLeVu());

		// _id and cTime come from column defaults, so the new row sorts first in queryAll. vid has
		// no uniqueness constraint, so each call adds a row.
		sql.insert(tableName, null, initialValues);
		sql.close();
	}

	@Override
	public boolean clearTable(String tableName) {
		SQLiteDatabase sql = helper.getWritableDatabase();
		// A null where clause deletes every row; delete returns the row count, so an already empty
		// table yields false.
		int result = sql.delete(tableName, null, null);
		sql.close();
		return result>0;
	}

	@Override
	public boolean deleteByVid(String tableName, int vid) {
		SQLiteDatabase sql = helper.getWritableDatabase();
		// The int vid is written into the clause. The result is true when at least one matching
		// row was removed, and more than one can match.
		int result = sql.delete(tableName, " vid="+vid,
				null);
		sql.close();
		return result>0;
	}
	@Override
	public ArrayList queryAll(String tableName) {
		SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
		// tableName is joined into the SQL text, so it has to name one of the helper's tables.
		Cursor cursor = sqLiteDatabase.rawQuery("select * from " + tableName
				+ " order by cTime desc", null);
		ArrayList goodsDetails = new ArrayList();
		// An empty table gives an empty list, not null.
		while (cursor.moveToNext()) {
			GoodsDetail goodDetail = new GoodsDetail();

			goodDetail.setVideoId(cursor.getInt(cursor.getColumnIndex("vid")));
			goodDetail.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			goodDetail.setImage(cursor.getString(cursor
					.getColumnIndex("thumbnail")));
			goodDetail.setCategoryId(cursor.getInt(cursor.getColumnIndex("type")));
			goodDetail
					.setVideoUrl(cursor.getString(cursor
							.getColumnIndex("videoURL")));
			
			// fall back to the regular URL when no high-quality URL is stored
			String high = cursor.getString(cursor.getColumnIndex("local_hight_url"));
			// A null here means no HD URL was stored, including rows added before the column
			// existed.
			if (high == null){
				high = goodDetail.getVideoUrl();
			}
			goodDetail.setHdUrl( high);

			goodDetail.setSize(cursor.getString(cursor.getColumnIndex("size")));
			goodDetail
					.setPlayCount(cursor.getInt(cursor.getColumnIndex("playCount")));
			goodDetail.setLikeCount(cursor.getInt(cursor
					.getColumnIndex("praiseCount")));
			goodDetail.setLeId(cursor.getInt(cursor
					.getColumnIndex("le_id")));
			goodDetail.setLeVu(cursor.getString(cursor
					.getColumnIndex("le")));
			goodDetail.setDescription("le");
			goodsDetails.add(goodDetail);
		}
		cursor.close();
		sqLiteDatabase.close();
		return goodsDetails;
	}

	@Override
	public void updatePlayTime(String tableName, int vid){
		SQLiteDatabase sql = helper.getWritableDatabase();
		String strSql = "UPDATE " + tableName
				+ " SET cTime=(datetime('now', 'localtime')) "
				+ "WHERE vid=?";
		// vid is bound as text, and the column's INTEGER affinity converts it for comparison, so
		// vid 42 matches rows storing 42. Every matching row gets the current local time and moves
		// to the front of queryAll.
		sql.execSQL(strSql, new Object[] { String.valueOf(vid) });
		sql.close();
	}

	@Override
	public boolean exists(String tableName, int vid){
		SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(tableName, null, "vid=?",
						new String[] { String.valueOf(vid) }, null, null, null);
		boolean result = false;
		// moveToFirst returns false on an empty result, so the result is true only when some row
		// has this vid.
		if (cursor != null && cursor.moveToFirst()) {
			result = true;
		}
		cursor.close();
		sqLiteDatabase.close();
		return result;
	}
}
