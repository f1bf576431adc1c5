/*
 * Shared setup for the incoming-call tests. Before each test it grants READ_CONTACTS and registers
 * FakeContactsProvider under the contacts authority, so callers' names resolve from fake data.
 * Helpers let subclasses write preferences, take and check the next started service, and set which
 * services the ActivityManager reports as running.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.ContactsContract;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callerid.manual.FakeContactsProvider;

/**
 * What the incoming-call tests (the receiver's and the screening service's) share: the phone's
 * contacts, readable; the app's preferences; and the services started and running.
 */
public abstract class IncomingCallTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void readableContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    protected SharedPreferences.Editor prefs(String name) {
        // Returns an editor for the named file; the caller must apply it before the value is
        // visible.
        return app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    protected Intent nextService(Class<?> service) {
        // Each call takes the next intent from the shadow's queue of started services, so
        // successive calls walk them in start order; the class-name check fails if a different
        // service was started first.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Replaces the whole list of running services; calling it with no arguments reports none
     * running.
     */
    protected void runningServices(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }
}
