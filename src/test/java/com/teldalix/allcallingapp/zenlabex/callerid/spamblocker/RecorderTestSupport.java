package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waiting for Room's threads, closing the shared database, and a phone book for the pickers. */
public final class RecorderTestSupport {
    private RecorderTestSupport() {
    }

    /** Runs the main looper until the condition holds (Room and AsyncTask work on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition never met");
    }

    /** Keeps a LiveData observed so Room fills it. */
    public static <T> LiveData<T> observed(LiveData<T> liveData) {
        liveData.observeForever((Observer<T>) value -> { });
        return liveData;
    }

    public static void closeDatabase() {
        if (RoomDBDatabase_easydevsol.instance != null) {
            RoomDBDatabase_easydevsol.instance.close();
            RoomDBDatabase_easydevsol.instance = null;
        }
    }

    /** One contact, "Ali" with +923001234567, for ContactsContract phone queries. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Ali", "+923001234567"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
