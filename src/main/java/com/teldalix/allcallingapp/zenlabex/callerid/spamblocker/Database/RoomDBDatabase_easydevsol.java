/*
 * Declares the app's Room database and keeps one shared instance, stored in the file
 * room_database, whose getDao() hands out the SpamDao.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.zenlabex.repository.SpamDao;

public abstract class RoomDBDatabase_easydevsol extends RoomDatabase {
    /**
     * volatile lets the unlocked first null check in getInstance() see an instance that another
     * thread has fully built.
     */
    public static volatile RoomDBDatabase_easydevsol instance;

    public abstract SpamDao getDao();

    // Lazily builds the single "room_database" instance with double-checked locking.
    public static RoomDBDatabase_easydevsol getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDBDatabase_easydevsol.class) {
                if (instance == null) {
                    // The application context is used so the long-lived instance does not keep the
                    // caller's Context alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDBDatabase_easydevsol.class, "room_database").build();
                }
            }
        }
        return instance;
    }
}
