/*
 * Declares the operations on a table of saved videos keyed by vid; each call names its table, and
 * SqliteRecordStore implements them.
 */
package com.allebex.tuxiaobei.tv.db;

import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import java.util.ArrayList;

/**
 * 储存与存取
 * 
 */
public interface RecordStore {

    void insert(String tableName, GoodsDetail v);

    boolean clearTable(String tableName);
    
    boolean deleteByVid(String tableName, int vid);

    ArrayList queryAll(String tableName);

    void updatePlayTime(String tableName, int vid);
    
    boolean exists(String tableName, int vid);
}
