package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Waiting for Room's threads and the screens' delayed work, and closing the shared database. */
public final class TestSupport {
    private TestSupport() {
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

    /** Runs the main looper 50 ms on at a time until the condition holds (delayed posts, Fresco). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Keeps a LiveData observed so Room fills it. */
    public static <T> LiveData<T> observed(LiveData<T> liveData) {
        liveData.observeForever((Observer<T>) value -> { });
        return liveData;
    }

    public static void closeDatabase() {
        // A task still writing on the AsyncTask pool would deadlock with close(): let it finish.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (RoomDBDatabase_easydevsol.instance != null) {
            RoomDBDatabase_easydevsol.instance.close();
            RoomDBDatabase_easydevsol.instance = null;
        }
    }
}
