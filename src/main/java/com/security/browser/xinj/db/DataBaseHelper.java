/*
 * Opens browser.db through OrmLite and creates the bookmark, history and history_url tables from
 * the three entry classes. getInstance keeps one helper per process, built on the application
 * context. On a schema version change, every table is dropped and then recreated.
 */
package com.security.browser.xinj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.security.browser.xinj.model.BookMarkEntry;
import com.security.browser.xinj.model.HistoryEntry;
import com.security.browser.xinj.model.HistoryUrlEntry;

import java.sql.SQLException;

/**
 * The app's one database: bookmarks, keyword history and browsing history.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "browser.db";
    /**
     * Raising this number makes the next open call onUpgrade, which drops all three tables and
     * with them every stored bookmark and history row.
     */
    private static final int DATABASE_VERSION = 1;

    private static DataBaseHelper instance;

    private DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so the static instance holds
            // no Activity.
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failed creation is only printed, and the helper carries on.
            TableUtils.createTable(connectionSource, BookMarkEntry.class);
            TableUtils.createTable(connectionSource, HistoryEntry.class);
            TableUtils.createTable(connectionSource, HistoryUrlEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors such as a missing table, so a partly created schema can still be
            // dropped.
            TableUtils.dropTable(connectionSource, BookMarkEntry.class, true);
            TableUtils.dropTable(connectionSource, HistoryEntry.class, true);
            TableUtils.dropTable(connectionSource, HistoryUrlEntry.class, true);
            // Recreates all three tables from the current entry classes once the drops are done.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
