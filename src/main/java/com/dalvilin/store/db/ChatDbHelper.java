/*
 * Singleton SQLite helper for chat data. Its file name is built from the current user name, so
 * each account gets its own database. getInstance creates the helper on first use. closeDatabase
 * drops it, so the next call reopens the file under whoever is logged in then.
 */
package com.dalvilin.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvilin.store.UserManager;

/**
 * The chat database of the current chat user, one file per user.
 */
public class ChatDbHelper extends SQLiteOpenHelper {
    private static ChatDbHelper instance;

    private ChatDbHelper(Context context) {
        // Schema version 1: onCreate builds the tables the first time a given user's file is
        // opened.
        super(context, UserManager.getInstance().getCurrentUserName() + "_chat.db", null, 1);
    }

    public static synchronized ChatDbHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the long-lived singleton does not hold an
            // activity.
            instance = new ChatDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Four tables: users keyed by username, friend and group invite messages, disabled group
        // and user ids, and robots.
        db.execSQL("CREATE TABLE uers (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
        db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT,"
                + " groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time INTEGER,"
                + " groupinviter TEXT, unreadMsgCount INTEGER)");
        db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT)");
        db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the file; the next getInstance opens the file of whoever is then logged in.
     */
    public synchronized void closeDatabase() {
        close();
        instance = null;
    }
}
