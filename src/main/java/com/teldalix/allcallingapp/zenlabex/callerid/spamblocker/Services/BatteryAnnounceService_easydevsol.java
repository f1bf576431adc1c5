/*
 * Speaks battery alerts aloud from a foreground service: a full charge while on USB or AC, a full
 * charge with any other plug value, and a low level. The battery receiver picks the message, saves
 * the ringer mode and the first media volume, raises the music stream, and starts a new
 * TextToSpeech engine. Once the engine is ready, onInit picks the language, checks the preferences
 * for the current ringer mode and speaks. onUtteranceCompleted then shuts the engine down and puts
 * the volume and ringer mode back. The receiver, onInit and the completion callback share state
 * only through the instance fields.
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
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.calls.service.PhoneStateHandler;
import app.autostart.dialog.EmptyStrings;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Locale;

public class BatteryAnnounceService_easydevsol extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    public TextToSpeech tts;
    public String announceText = null;
    public SharedPreferences pref;
    public AudioManager mAudioManager;
    /**
     * Ringer mode read while an announcement is being set up; onInit decides on it and
     * onUtteranceCompleted restores it.
     */
    public int originalRingerMode;
    /**
     * Music volume to restore after speaking; it is only written when count is 1, so it keeps the
     * user's level and not the raised one.
     */
    public int originalVolume;
    /**
     * Default music volume for speaking, one below the stream maximum; for example, a maximum of
     * 15 gives 14 when "mediaVolume" is unset.
     */
    public int dv;
    /**
     * Number of announcing broadcasts since the last reset. onUtteranceCompleted and onDestroy set
     * it to 0, and the receiver takes back broadcasts that announce nothing.
     */
    public int count = 0;
    public Notification notification;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only API 26 and up creates the channel and calls startForeground; older versions run
        // without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
            //Notification
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
            notificationBuilder.setContentTitle("Monitoring battery");
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0));
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.build();

            notification = notificationBuilder.build();
            // Id 12 ties the service to the ongoing "Monitoring battery" notification built above.
            startForeground(12, notification);
        }


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and can announce right after start.
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(batteryReceiver, ifilter);
    }

    /**
     * Runs on every battery change or power connection. It sets announceText and the audio fields,
     * then hands off to onInit through a new engine.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared first so the check at the end sees only the text chosen for this broadcast.
            announceText = null;
            count = count + 1;
            pref = context.getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
            // A missing level reads as 0, which falls outside the low range below.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // A missing status reads as -1, which is never BATTERY_STATUS_FULL.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
            // -1 for a missing plug matches neither USB nor AC, so such a full battery takes the
            // second case.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            // There are three cases. The first is USB or AC plugged and full. The second is full
            // with any other or missing plug value. The third is a level from 1 to 19, and only
            // when the battery is not full. ACTION_POWER_CONNECTED carries no EXTRA_LEVEL, which
            // reads as 0, so plugging in is not announced as low.
            if (usbCharge || acCharge) {
                if (isFull) {
                    if (pref != null && pref.getBoolean("batteryFullSpeak", false) && pref.getBoolean("isBatteryAnnounce", false)) {
                        if (usbCharge)
                            announceText = "Battery fully charged. Please unplug your cable";
                        else
                            announceText = "Battery fully charged. Please unplug your charger";

                        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // The original volume is saved only when this is the first announcing
                        // broadcast since start or since the last utterance finished. Later
                        // broadcasts would otherwise save the already raised volume.
                        if (count == 1) {
                            originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                        // Read on every announcement, unlike the volume, so the value restored
                        // later is the mode at the latest alert.
                        originalRingerMode = mAudioManager.getRingerMode();
                        int v = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        dv = v - 1;
                        if (mAudioManager != null) {
                            String sss = "mttsDone";
                            Log.i(sss, "onStart:doneeeee innn");
                            // The music stream is set to the saved "mediaVolume" or, if none is
                            // saved, to dv; flag 0 changes it without showing the volume UI.
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pref.getInt("mediaVolume", dv), 0);
                        }
                        // Speaking happens later, in onInit, once the engine has started. onInit
                        // reads announceText and originalRingerMode from the fields set here.
                        if (tts != null) tts.shutdown();
                        // Passing this service as listener makes the engine call onInit once it
                        // has started or failed.
                        tts = new TextToSpeech(context, BatteryAnnounceService_easydevsol.this);
                    }
                }
            } else if (isFull) {
                if (pref != null && pref.getBoolean("batteryFullSpeak", false) && pref.getBoolean("isBatteryAnnounce", false)) {
                    announceText = "Battery fully charged";

                    mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // Same first-broadcast rule as in the USB and AC case.
                    if (count == 1) {
                        originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    originalRingerMode = mAudioManager.getRingerMode();
                    int v = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    dv = v - 1;

                    if (mAudioManager != null) {
                        String sss = "mttsDone";
                        Log.i(sss, "onStart:doneeeee innn");
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pref.getInt("mediaVolume", dv), 0);
                    }
                    // The previous engine is shut down before a new one replaces it, as in the USB
                    // and AC case.
                    if (tts != null) tts.shutdown();
                    tts = new TextToSpeech(context, BatteryAnnounceService_easydevsol.this);
                }
            } else if (level > 0 && level < 20) {
                if (pref != null && pref.getBoolean("batteryLowSpeak", false) && pref.getBoolean("isBatteryAnnounce", false)) {
                    announceText = "Battery low. Please connect your charger";

                    mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (count == 1) {
                        originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    originalRingerMode = mAudioManager.getRingerMode();
                    int v = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    dv = v - 1;

                    if (mAudioManager != null) {
                        String sss = "mttsDone";
                        Log.i(sss, "onStart:doneeeee innn");
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pref.getInt("mediaVolume", dv), 0);
                    }
                    if (tts != null) tts.shutdown();
                    tts = new TextToSpeech(context, BatteryAnnounceService_easydevsol.this);
                }
            }
            // A broadcast that announces nothing does not count, so the next announcement saves
            // the volume.
            if (announceText == null) count = count - 1;
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by START_STICKY can deliver a null intent, which is why it is checked before
        // reading extras.
        if (intent != null && intent.getExtras() != null) {
            // Only the value "turnOff" under the key "turnOff" stops the service; any other start
            // leaves it running.
            if ("turnOff".equals(intent.getStringExtra("turnOff"))) {
                stopSelf();
            }
        }
        // Asks the system to recreate the service if it is killed, which registers the receiver
        // again in onCreate.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Resetting here lets the first announcement after a restart save the volume again.
        count = 0;
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public void onInit(int i) {
        int result;
        if (i == TextToSpeech.SUCCESS) {
            try {
                // pref was set by the receiver before the engine was created, so it is available
                // here; the default "us" selects Locale.US.
                if (pref.getString("speakingLocale", "us") != null) {
                    String code = pref.getString("speakingLocale", "us");
                    if (code != null) {
                        result = tts.setLanguage(getLocale(code));
                    } else {
                        result = tts.setLanguage(Locale.ENGLISH);
                    }
                } else {
                    result = tts.setLanguage(Locale.ENGLISH);
                }
            } catch (Exception ex) {
                // If setting the language throws, English is used instead and speaking goes on.
                result = tts.setLanguage(Locale.ENGLISH);
                ex.printStackTrace();
            }

            // The completion callback is what restores audio, so it is set before any speak call.
            tts.setOnUtteranceCompletedListener(this);
            // Speech proceeds only if the chosen language has data and is supported. In silent or
            // vibrate mode each case also needs its own preference; normal mode always speaks.
            // When nothing is spoken, the completion callback is run at once to put the volume back.
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                if (pref.getBoolean("isBatteryAnnounce", false)) {
                    if (originalRingerMode == AudioManager.RINGER_MODE_SILENT) {
                        boolean premissionenabled = pref.getBoolean("AnnouncewhileSilentModeBat", false);
                        if (premissionenabled) {
                            speak(announceText);
                        } else onUtteranceCompleted(null);
                    } else if (originalRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        boolean premissionenabled = pref.getBoolean("AnnouncewhileVibrateModeBat", false);
                        if (premissionenabled) {
                            speak(announceText);
                        } else onUtteranceCompleted(null);
                    } else {
                        speak(announceText);
                    }
                } else onUtteranceCompleted(null);
            } else onUtteranceCompleted(null);
        } else if (i == TextToSpeech.ERROR) {
            String tag = "iaminn";
            Log.i(tag, "notiiiiiii  successss = errrorrrrrrrrr " + EmptyStrings.lastSmsSender);
            // A failed engine start still restores the volume and ringer mode saved by the
            // receiver.
            onUtteranceCompleted(null);
        }
    }

    /**
     * Maps a stored two-letter code to a Locale, with US as the fallback; for example "fr" gives
     * Locale.FRANCE, "pt" gives a language-only Locale, and "xx" gives Locale.US.
     */
    public final Locale getLocale(String code) {
        switch (code) {
            case "us":
                return Locale.US;
            case "fr":
                return Locale.FRANCE;
            case "de":
                return Locale.GERMANY;
            case "zh":
                return Locale.CHINA;
            case "it":
                return Locale.ITALY;
            case "pt":
                return new Locale("pt");
            case "tr":
                return new Locale("tr");
            case "ru":
                return new Locale("ru");
            case "ja":
                return Locale.JAPAN;
            case "hi":
                return new Locale("hi");
            default:
                return Locale.US;
        }
    }

    public final void speak(String text) {
        String letsTalk = text;
        // Speak only while the shared flag is set
        if (!PhoneStateHandler.pendingFlag.get()) {
            return;
        }
        HashMap<String, String> myHashAlarm = new HashMap();
        // The completion listener is called only for utterances that carry an utterance id, so one
        // is always attached here.
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
        // QUEUE_FLUSH drops any text still queued on this engine, so only the newest announcement
        // is spoken.
        tts.speak(letsTalk, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // Resetting count makes the next announcement save the user's volume again.
        count = 0;
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            if (mAudioManager != null) {
                // Puts back the mode and volume saved by the receiver; any exception from this is
                // printed and ignored so the callback finishes.
                mAudioManager.setRingerMode(originalRingerMode);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
