/*
 * Speaks an incoming caller's contact name, or the number when no contact matches, through
 * TextToSpeech, and can blink the camera torch while the phone rings. onCreate prepares the
 * foreground notification, audio state, speech engine, a screen-off receiver and the announcement
 * delay. A start intent whose action contains "mainServ" stores the number and calls
 * startAnnounce, which acts only once per service instance: it posts repeatRunnable, which calls
 * announceCaller subject to the receiver's static flags and the settings, and may start a
 * FlashThread that toggles the static camera. stopSelf is called on a stopServ action, on screen
 * off, or when running is false during the lookup; onDestroy then restores the saved music volume
 * and releases camera, receiver and speech engine.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.RemoteViews;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Reciever.IncomingCallReceiver_easydevsol;

import app.calls.service.CallServiceTask;
import app.calls.service.TtsInitListener;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements the old utterance-completed callback with an empty body; the progress listener set in
 * onCreate is the one given to the engine.
 */
public class CallService_easydevsol extends Service implements TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Created in onCreate; onDestroy and the screen-off receiver check it for null before use.
     */
    public TextToSpeech tts;
    /**
     * Settings file "SpeakCallerName", opened in onCreate and read for the call switch, flash
     * alert, repeat, delay and spoken prefix.
     */
    public SharedPreferences prefs;
    /**
     * onDestroy removes speakRunnable from this handler, so runs posted through it end with the
     * service.
     */
    public Handler handler;
    public BroadcastReceiver screenOffReceiver;
    /**
     * Ringer mode read once in onCreate; silentMode is derived from it.
     */
    public int ringerMode;
    /**
     * Static, so the camera opened by a FlashThread is shared with flashNotificationOn,
     * flashNotificationOff and onDestroy, and can outlive one service instance.
     */
    public static Camera camera;
    public static Camera.Parameters cameraParams;
    /**
     * Holds the state the last toggle wrote; static, so it carries over to the next FlashThread.
     */
    public static boolean torchOn;
    /**
     * Cleared in onDestroy; a running FlashThread then stops toggling and sleeping, runs out its
     * count and turns the flash off.
     */
    public boolean flashEnabled = true;
    /**
     * Makes startAnnounce act only on the first mainServ start of this instance; later starts only
     * update number.
     */
    public boolean pendingStart = true;
    /**
     * Checked during the contact lookup; when false the service stops itself instead of speaking.
     */
    public static boolean running = true;
    /**
     * Set by the phone-state receiver when it starts the announcement and cleared when the call is
     * answered or ends; the repeat runnable announces again only while it is set.
     */
    public static boolean announceCall;
    /** The caller's number as the receiver sends it with "mainServ". */
    public String number = "N.A";
    /**
     * Created at most once by openCamera and kept in the static field across instances.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Set in onCreate: 6500 ms when the AnnounceDelay setting is true, otherwise 3500 ms.
     */
    public int announceDelay = 3500;
    /**
     * Starts true so the first repeatRunnable run reads the AnnounceRepeat setting; once that
     * yields false it stays false.
     */
    public boolean repeatAnnounce = true;
    /**
     * Created in startAnnounce, so it is null until an announcement has started; onDestroy checks
     * for that.
     */
    public Handler repeatHandler;
    /**
     * True when the ringer was silent or on vibrate at onCreate.
     */
    public boolean silentMode = false;
    public AudioManager audioManager;
    /**
     * Music volume read in onCreate and written back in onDestroy.
     */
    public int savedVolume;
    public int announceVolume;
    /**
     * A CallServiceTask built with this service in onCreate.
     */
    public Runnable speakRunnable;
    /**
     * Set only on API 26 and later, where onCreate builds the notification.
     */
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;
    public NotificationManager notificationManager;

    public CallService_easydevsol() {
    }

    public void onUtteranceCompleted(String utteranceId) {
    }

    /**
     * Maps a two-letter language tag to a locale: five tags get a country locale (de gives
     * Locale.GERMANY), four get a language-only locale (tr gives new Locale("tr")), and any other
     * tag, such as "es", falls back to Locale.US. A null tag throws NullPointerException from the
     * string switch.
     */
    public static Locale toLocale(CallService_easydevsol service, String tag) {
        Locale result;
        switch (tag) {
            case "de":
                result = Locale.GERMANY;
                break;
            case "fr":
                result = Locale.FRANCE;
                break;
            case "it":
                result = Locale.ITALY;
                break;
            case "zh":
                result = Locale.CHINA;
                break;
            case "ja":
                result = Locale.JAPAN;
                break;
            case "pt":
                result = new Locale("pt");
                break;
            case "ru":
                result = new Locale("ru");
                break;
            case "hi":
                result = new Locale("hi");
                break;
            case "tr":
                result = new Locale("tr");
                break;
            default:
                result = Locale.US;
        }

        return result;
    }

    /**
     * Runs on the FlashThread. Creates the partial wake lock once if missing (it is not acquired
     * here), then opens the default camera into the static field and starts a preview on an
     * off-screen SurfaceTexture, so no view is needed. A failed texture set is only logged; a
     * failed open throws to the caller.
     */
    public static void openCamera(CallService_easydevsol service) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) service.getSystemService(POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myApp:NotifFlashlight");
            }
        }
        camera = Camera.open();
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();

    }

    /**
     * Looks the stored number up in the contacts PhoneLookup table and speaks a line per matching
     * row; on API 28 and later nothing is spoken here. Each speak uses QUEUE_FLUSH, so with
     * several matching rows only the last row's text stays queued. Utterances carry the id
     * "MessageId" for the engine's progress callbacks. Example: prefix "Hello" and contact "Ann"
     * give "Hello Ann is calling you."; an empty prefix leaves a leading space.
     */
    public void announceCaller(String contactName) {
        String unknown;
        String apiLevel = null;
        Log.d("CallServiceTesting", "getContactName: unknownnnn "+apiLevel);
        unknown = null;
        try {
            // Uri.encode escapes the number so characters such as + or spaces stay within one path
            // segment.
            Uri uri = Uri.withAppendedPath( ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

            Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    unknown = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));



                    // Checked per row, so clearing running stops the service mid-lookup; the loop
                    // still goes on over the remaining rows.
                    if (!CallService_easydevsol.running) {
                        stopSelf();
                    } else {
                        if (unknown != null && unknown.length() > 0) {
                            // A contact name is spoken only below API 28 and only while
                            // shouldAnnounce is true. Otherwise the row is skipped.
                            if (Build.VERSION.SDK_INT >= 28 || !IncomingCallReceiver_easydevsol.shouldAnnounce) {
                                continue;
                            }
                            HashMap<String, String> map = new HashMap();
                            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                            tts.speak(prefs.getString("prefixText", "") + " " + unknown + " is calling you.", TextToSpeech.QUEUE_FLUSH, map);
                        } else if (Build.VERSION.SDK_INT < 28 && IncomingCallReceiver_easydevsol.shouldAnnounce) {
                            HashMap<String, String> map = new HashMap();
                            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                            tts.speak(prefs.getString("prefixText", "") + " An Unknown Number " + number + " is calling you.", TextToSpeech.QUEUE_FLUSH, map);

                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        // Reached when no row produced a name, including when the query failed or returned no
        // rows. Below API 28 the unknown-number text is spoken instead, by the same
        // shouldAnnounce rule.
        if (number.length() > 0 && unknown == null && IncomingCallReceiver_easydevsol.shouldAnnounce) {
            if (!CallService_easydevsol.running) {
                stopSelf();
            } else {
                HashMap<String, String> map = new HashMap();
                map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                this.tts.speak(prefs.getString("prefixText", "") + " An Unknown Number " + number + " is calling you.", TextToSpeech.QUEUE_FLUSH, map);

            }
        }

    }

    /**
     * mainServ is matched with contains, so any action containing it starts an announcement, while
     * stopServ must match exactly. The number extra is taken only when present; otherwise the
     * earlier value, or "N.A", stays. START_NOT_STICKY keeps the system from recreating the
     * service after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().contains("mainServ")) {
                        if (intent.getStringExtra("number") != null) {
                            number = intent.getStringExtra("number");
                        }
                        startAnnounce();
                    } else if (intent.getAction().equals("stopServ")) {
                        stopSelf();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    public void onCreate() {
        super.onCreate();

        // Below API 26 no notification is built and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            RemoteViews contentViews = new RemoteViews(getPackageName(), R.layout.call_servicenoti_layout);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
            notificationBuilder.setContentTitle("Announcer running");
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, ActivityHome_easydevsol.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0));
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setCustomContentView(contentViews);
            notificationBuilder.build();
            notification = notificationBuilder.build();
            startForeground(414, notification);
        }
        boolean silent = true;
        handler = new Handler();
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            prefs = getSharedPreferences("SpeakCallerName", 0);
            if (audioManager != null) {
                ringerMode = audioManager.getRingerMode();
                // silent starts true and is cleared only for the normal ringer mode, so silent and
                // vibrate both give silentMode true.
                if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                } else if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                    silent = false;
                }
                silentMode = silent;
                // Half the music stream's maximum plus 2 gives, for a maximum of
                // 15, 7 + 2 = 9.
                announceVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) + 2;
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("CallServiceTesting", "initialAnnounce");
        try {
            // Both listeners receive this service; the engine initializes asynchronously, so tts
            // may not be ready when onCreate returns.
            tts = new TextToSpeech(this, new app.calls.service.TtsInitListener(this));
            tts.setOnUtteranceProgressListener(new app.calls.service.TtsProgressListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Turning the screen off thus cuts any speech and ends the service.
            screenOffReceiver = new ScreenOffReceiver(null);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            registerReceiver(screenOffReceiver, intentFilter);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (prefs.getBoolean("AnnounceDelay", false)) {
            announceDelay = 6500;
        } else {
            announceDelay = 3500;
        }

        speakRunnable = new CallServiceTask(this);
    }

    /**
     * Returning null means clients cannot bind; the service is driven only by start intents.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clears flashEnabled so a running FlashThread stops toggling, then releases the shared
     * camera, the pending repeat run, the screen-off receiver and the speech engine. The nested
     * try blocks keep a failure in releasing the camera from skipping the later steps, and any
     * failure from skipping the final handler cleanup and super call.
     */
    public void onDestroy() {

        try {
            Log.i("inRepeat", "run: destroyyyyy");
            if (audioManager != null)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            silentMode = false;
            Log.i("servDestroy", "onDestroy: destroyed ");
            flashEnabled = false;

            try {
                if (camera != null) {
                    camera.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (repeatHandler != null && repeatRunnable != null) {
                    repeatHandler.removeCallbacks(repeatRunnable);
                }
                unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            handler.removeCallbacks(speakRunnable);
        }
        super.onDestroy();
    }

    /**
     * The call setting (default true) gates both effects: repeatRunnable is posted after 10 ms on
     * a new Handler, and with flashAlertCaller on a FlashThread is started. Since pendingStart is
     * cleared first, a start with the call setting off still uses up the single start.
     */
    public void startAnnounce() {
        try {
            if (this.pendingStart) {
                this.pendingStart = false;
                Log.d("CallServiceTesting", "Yes");


                if (prefs.getBoolean("call", true)) {
                    try {
                        repeatHandler = new Handler();
                        repeatHandler.postDelayed(repeatRunnable, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (prefs.getBoolean("flashAlertCaller", false)) {
                            new FlashThread().start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on API 28 and later or once repeatAnnounce is false. announceCaller is called
     * with null; the lookup uses the stored number.
     */
    public final Runnable repeatRunnable = new Runnable() {
        public void run() {
            if (CallService_easydevsol.this.repeatAnnounce) {
                if (Build.VERSION.SDK_INT < 28) {
                    boolean isInCall = IncomingCallReceiver_easydevsol.isInCall;
                    String s = null;
                    Log.i("inRepeat", "run: YESSSSSSS" + s);
                    // The repeat flag is re-read from settings on each run. Once it is false,
                    // later runs do nothing. The caller is announced again while the call still
                    // rings.
                    CallService_easydevsol.this.repeatAnnounce = CallService_easydevsol.this.prefs.getBoolean("AnnounceRepeat", true);
                    if (CallService_easydevsol.this.repeatAnnounce && announceCall && !isInCall) {
                        announceCaller(null);
                    }
                }
            }
        }
    };

    // Blinks the camera torch while the flash alert is enabled.
    public class FlashThread extends Thread {
        public int blinkCount = 20;
        public int blinkDelay = 300;

        public FlashThread() {
        }

        /**
         * With blinkCount 20 the loop runs 40 times and each pass flips the torch, giving 20
         * on-off cycles with 39 sleeps of 300 ms, about 11.7 s; the sleep after the last pass is
         * skipped. Once flashEnabled is cleared, the remaining passes neither toggle nor sleep.
         * Any exception, including a failed open, ends the thread silently.
         */
        public void run() {
            try {
                openCamera(CallService_easydevsol.this);
                for (int i = this.blinkCount * 2; i > 0; i--) {
                    if (CallService_easydevsol.this.flashEnabled) {
                        CallService_easydevsol.this.flashNotificationOn();
                        if (i != 1) {
                            sleep((long) this.blinkDelay);
                        }
                    }
                }
                CallService_easydevsol.this.flashNotificationOff();
            } catch (Exception ignored) {
            }
        }
    }


    public class ScreenOffReceiver extends BroadcastReceiver {

        public ScreenOffReceiver(TtsInitListener initListener) {
        }

        /**
         * Speech in progress is cut off first, then the service stops itself and onDestroy does
         * the rest of the cleanup.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                if (tts != null && tts.isSpeaking()) {
                    try {
                        tts.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopSelf();
            }
        }
    }

    /**
     * Toggles rather than only switching on: torchOn true writes "off", false writes "torch", then
     * the flag flips. Parameters are fetched fresh each time so the camera's other settings are
     * kept.
     */
    void flashNotificationOn() {
        Camera camera2 = camera;
        if (camera2 != null) {
            cameraParams = camera2.getParameters();
            cameraParams.setFlashMode(torchOn ? "off" : "torch");
            camera.setParameters(cameraParams);
            torchOn = !torchOn;
        }
    }

    /**
     * Stopping the preview and releasing ends the torch; nulling the static field makes later
     * toggles no-ops until openCamera runs again.
     */
    void flashNotificationOff() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
