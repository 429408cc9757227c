/*
 * Gives the app one shared access point to the saved-video tables, forwarding each call to a
 * SqliteRecordStore. getInstance builds the object on first use with the Context passed then;
 * later calls return it whatever Context they pass. Every operation is synchronized on that
 * object, so calls from different threads run one at a time.
 */
package com.allebex.tuxiaobei.tv.db;

import android.content.Context;

import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import java.util.ArrayList;

/**
 * Database
 * 
 */
public class DatabaseManager {
	
    private static DatabaseManager instance;

    /**
     * Typed as the RecordStore interface, but the constructor always creates a SqliteRecordStore.
     */
    private RecordStore store;

    private DatabaseManager(Context context) {
        this.store = new SqliteRecordStore(context);
    }

    public static DatabaseManager getInstance(Context context) {
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager(context);
        }
        return DatabaseManager.instance;
    }

    public synchronized void insert(String tableName, GoodsDetail v) {
        this.store.insert(tableName, v);
    }
 
    /**
     * Removes every row in the table. Returns true only if at least one row
     * was deleted.
     */
    public synchronized boolean clearTable(String tableName) {
       return this.store.clearTable(tableName);
    }
    
    public synchronized boolean deleteByVid(String tableName, int vid){
    	return store.deleteByVid(tableName, vid);
    }

    public synchronized ArrayList queryAll(String tableName) {
        return this.store.queryAll(tableName);
    }
    
    public synchronized void updatePlayTime(String tableName, int vid){
        this.store.updatePlayTime(tableName, vid);
    }

    public synchronized boolean exists(String tableName, int vid){
        return this.store.exists(tableName, vid);
    }
}
