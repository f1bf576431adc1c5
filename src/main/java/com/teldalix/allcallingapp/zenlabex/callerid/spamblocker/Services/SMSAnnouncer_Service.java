/*
 * Speaks incoming SMS and WhatsApp notifications and battery alerts through the platform
 * TextToSpeech engine, as a service steered by an "events" string extra on each start intent. For
 * an announcement, onStartCommand builds a runnable and posts it on a fresh Handler after a short
 * delay. The runnable reads the ringer mode and flags from the "SpeakCallerName" preferences to
 * choose a phrase. The utterance listener installed in onInit then repeats the SMS or clears the
 * handler, and isAnnouncerFree checks that handler before any new announcement is accepted. The
 * currentEvent, handler, title, message and repeatCount fields carry state between these steps.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

/**
 * Passed as the init listener to each TextToSpeech it creates, so onInit runs again whenever the
 * engine is rebuilt after a "stop".
 */
public class SMSAnnouncer_Service extends Service implements TextToSpeech.OnInitListener {
    /**
     * Created in onCreate, and recreated in onStartCommand once a "stop" has shut it down and set
     * it to null; every speak call assumes it is set.
     */
    private TextToSpeech textToSpeech;
    private SharedPreferences preferences;
    private AudioManager audioManager;
    /**
     * Sender and body of the SMS being announced, set on each announceSms call.
     */
    private String smsName;
    private String smsContent;
    /**
     * Kept by the SMS runnable so that onDone can call announceSms again with the same values when
     * repeating.
     */
    private String title;
    private String message;
    /**
     * Counts announceSms calls since the last reset and is compared with "SmsRepeatTimes" in
     * onDone; it rises even when nothing was spoken.
     */
    private int repeatCount = 0;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Taken from every start intent, including "stop", and is null when the extra is absent.
     */
    private String notificationKey;
    /**
     * Non-null from the moment an announcement is accepted until onDone or a "stop" clears it;
     * isAnnouncerFree reads it as the busy marker.
     */
    private Handler handler;
    private Runnable smsRunnable, whatsAppRunnable;
    /**
     * Last event other than "stop"; it selects the branch both in the stop handling and in onDone.
     */
    private String currentEvent;
    private int savedRingerMode;
    /**
     * Only the SMS path sets this, choosing between 600 and 5000 ms; WhatsApp posts with a fixed
     * 600.
     */
    private int delayMillis = 600;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients reach the service only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A "stop" leaves this null, so the next start rebuilds the engine and onInit applies the
        // language and listener again.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(SMSAnnouncer_Service.this, this);
        }
        preferences = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // Writes back the mode it has just read, so the ringer mode stays as it was.
        savedRingerMode = audioManager.getRingerMode();
        audioManager.setRingerMode(savedRingerMode);

        int savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedCallVolume, 0);
        // Falls back to the current media volume when the "mediaVolume" key is absent; the value
        // is only logged.
        int originalMediaVolume = preferences.getInt("mediaVolume", savedCallVolume);
        Log.d("audioTesting", "saved : " + originalMediaVolume);
        // A null intent skips all event handling and falls through to the default return value.
        if (intent != null) {
            String event = intent.getStringExtra("events");
            if (event != null) {
                // "stop" keeps the event it stops, so its switch below finds the queued runnable.
                if (!event.equals("stop")) {
                    currentEvent = event;
                }
                notificationKey = intent.getStringExtra("notificationKey");
                switch (event) {
                    case "SMSAnnouncer":
                        // A title is required before anything is queued, but the message may be
                        // null; announceSms then skips the phrases that need content.
                        if (intent.getStringExtra("title") != null) {
                            Log.d("smsAnnouncerService", "announcerSMS");
                            // Reads the extras from the captured intent only when it runs after
                            // the delay, not when it is posted.
                            smsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("slientTesting", "inside Runnable");
                                    title = intent.getStringExtra("title");
                                    message = intent.getStringExtra("message");
                                    announceSms(intent.getStringExtra("title"), intent.getStringExtra("message"));
                                }
                            };
                            // A single handler is shared by SMS and WhatsApp. While one
                            // announcement is pending or still being spoken, any further intent of
                            // either kind is ignored until onDone clears the handler. Once the
                            // runnable has run and nothing is being spoken, the next intent is taken.
                            if (isAnnouncerFree()) {
                                // With "AnnounceDelaySms" on, the SMS is spoken 5000 ms after
                                // arrival; otherwise after 600 ms.
                                if (preferences.getBoolean("AnnounceDelaySms",false)) {
                                    delayMillis = 5000;
                                } else {
                                    delayMillis = 600;
                                }
                                // onStartCommand runs on the main thread, so the runnable and the
                                // later removeCallbacks calls share the main looper.
                                handler = new Handler(Looper.myLooper());
                                handler.postDelayed(smsRunnable, delayMillis);
                            }
                        }
                        break;
                    case "WhatsAppAnnouncer":

                        Log.d("whatsAppTestingContent", "whatsappannounncer");
                        // The WhatsApp title is required; without it no runnable is posted and the
                        // event is dropped.
                        if (intent.getStringExtra("WhatsAppName") != null) {
                            whatsAppRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("whatsAppTestingContent", "runnable : " + intent.getStringExtra("WhatsAppName"));
                                    // Needs at least one of the two WhatsApp flags. Each ringer
                                    // case below then calls announceWhatsApp once if either flag
                                    // is set, and announceWhatsApp decides which flag allows which
                                    // phrase.
                                    if (preferences.getBoolean("whatsAppSenderName", false)
                                            || preferences.getBoolean("whatsAppMessageContent", false)) {
                                        Log.d("whatsAppTestingContent", "inside 1");
                                        // The ringer mode is read when the runnable runs, so a
                                        // change made during the 600 ms delay is respected.
                                        switch (audioManager.getRingerMode()) {
                                            case AudioManager.RINGER_MODE_NORMAL:
                                                Log.d("WhatsappTesting", "Normal");
                                                if (preferences.getBoolean("whatsAppSenderName", false)) {
                                                    announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                    break;
                                                }
                                                if (preferences.getBoolean("whatsAppMessageContent", false)) {
                                                    announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                    break;
                                                }
                                                break;
                                            case AudioManager.RINGER_MODE_SILENT:
                                                Log.d("TestingTTSService", "Silent");
                                                if (preferences.getBoolean("AnnouncewhileSilentModeWhats", false)) {

                                                    // The TextToSpeech engine plays on the media stream
                                                    // by default. A muted media stream is raised to four
                                                    // steps below its maximum, for example from 0 to 11
                                                    // when the maximum is 15; a nonzero volume is
                                                    // written back unchanged.
                                                    int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                                    int savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                    if (savedCallVolume != 0) {
                                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedCallVolume, 0);
                                                    } else {
                                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume - 4, 0);
                                                    }
                                                    if (preferences.getBoolean("whatsAppSenderName", false)) {
                                                        announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                        break;
                                                    }
                                                    if (preferences.getBoolean("whatsAppMessageContent", false)) {
                                                        announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                        break;
                                                    }
                                                }
                                                break;
                                            // Vibrate mode speaks at the current media volume;
                                            // only silent mode raises it.
                                            case AudioManager.RINGER_MODE_VIBRATE:
                                                Log.d("TestingTTSService", "Vibrate");
                                                Log.d("whatsAppTestingContent", "Vibrate");
                                                if (preferences.getBoolean("AnnouncewhileVibrateModeWhats", false)) {
                                                    if (preferences.getBoolean("whatsAppSenderName", false)) {

                                                        Log.d("whatsAppTestingContent", "speakName");
                                                        announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                        break;
                                                    }
                                                    if (preferences.getBoolean("whatsAppMessageContent", false)) {

                                                        Log.d("whatsAppTestingContent", "SpeakContent");
                                                        announceWhatsApp(intent.getStringExtra("WhatsAppName"));
                                                        break;
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }
                            };
                            // Unlike SMS, there is no delay preference here; the wait is always
                            // 600 ms.
                            if (isAnnouncerFree()) {
                                handler = new Handler(Looper.myLooper());
                                handler.postDelayed(whatsAppRunnable, 600);
                            }
                        }
                        break;
                    // Sets currentEvent to "startBattery", so after a battery utterance no onDone
                    // case matches and the handler is left as it is.
                    case "startBattery":
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                        try {
                            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets
                            // the current battery state right after registration, as well as every
                            // later change.
                            registerReceiver(batteryReceiver, intentFilter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case "unregister":
                        try {
                            if (batteryReceiver != null) {
                                // The field is final and assigned at construction, so it is never
                                // null here. Unregistering a receiver that is not registered, for
                                // example on a second "unregister", throws the
                                // IllegalArgumentException caught below.
                                unregisterReceiver(batteryReceiver);
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "stop":
                        // String.valueOf turns a null currentEvent into "null", which matches no
                        // case, so a "stop" sent before any announcement does not throw.
                        switch (String.valueOf(currentEvent)) {
                            case "SMSAnnouncer":
                                if (handler != null) {
                                    handler.removeCallbacks(smsRunnable);
                                    handler = null;
                                }
                                break;
                            case "WhatsAppAnnouncer":
                                if (handler != null) {
                                    handler.removeCallbacks(whatsAppRunnable);
                                    handler = null;
                                }
                                break;
                        }
                        // Cuts off any speech in progress and releases the engine. A later start
                        // recreates it.
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                            textToSpeech.shutdown();
                            textToSpeech = null;
                        }
                        // Ends the service, which leads to onDestroy.
                        stopSelf();
                        break;
                }
            }

        }
        // Service's default return is START_STICKY for current targets, so the system may restart
        // the service with a null intent, which the check above absorbs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("smsAnnouncerService", "created");
        // Built here first, so the null check in onStartCommand skips creating a second engine on
        // the first start.
        textToSpeech = new TextToSpeech(this, this);
        preferences = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);

        // Notification channels exist only from API 26, so the foreground notification is posted
        // only there; on older versions the service runs without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id must equal the id given to the builder above, or the notification has
            // no channel to post to.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
            notificationBuilder.setContentTitle("Caller App");
            notificationBuilder.setContentText("Announcer Service is active");
            notificationBuilder.setAutoCancel(false);
            Intent intent1 = new Intent(this, ActivitySMSAnnouncer_easydevsol.class);
            // Tapping the ongoing notification opens the announcer activity. NEW_TASK is needed
            // because a service has no task of its own to start an activity in.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.build();
            notification = notificationBuilder.build();
            // Makes the service a foreground service with notification id 12, so the system is
            // less likely to kill it while it waits to speak.
            startForeground(12, notification);

        }
    }

    @Override
    public void onDestroy() {
        Log.d("smsAnnouncerService", "destroyed");
        // Frees the engine's connection. audioManager and preferences are dropped as well, so
        // nothing may run against them after this point.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (audioManager != null) {
            audioManager = null;
        }

        if (preferences != null) {
            preferences = null;
        }
        super.onDestroy();

    }

    @Override
    public void onInit(int status) {
        // On failure the listener is never installed, so onDone never clears the handler for this
        // engine.
        if (status == TextToSpeech.SUCCESS) {
            int result;
            try {
                // Either null branch falls back to Locale.US. The stored code is mapped through
                // getLocale, and unknown codes also become US.
                if (preferences.getString("speakingLocale", "us") != null) {
                    String languageCheck = preferences.getString("speakingLocale", "us");
                    if (languageCheck != null) {
                        result = textToSpeech.setLanguage(getLocale(languageCheck));
                    } else {
                        result = textToSpeech.setLanguage(Locale.US);
                    }
                } else {
                    result = textToSpeech.setLanguage(Locale.US);
                }

                // An unusable language is only logged; the engine stays initialised and speak
                // calls still go ahead.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.d("SmsTesting", "This Language is not supported");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("SmsTesting", "Error : " + e.getMessage());
            }

            // Every speak call in this class passes the same utterance id, so all speech, battery
            // alerts included, ends in this single onDone and is handled by currentEvent.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    Log.d("smsAnnouncerService", "On Start Speaking");
                }

                @Override
                public void onDone(String s) {
                    Log.d("smsAnnouncerService", "On Done Speaking");
                    switch (currentEvent) {
                        case "SMSAnnouncer":
                            // Worked example with repeat on and "SmsRepeatTimes" at 2: the first
                            // call makes repeatCount 1, and 2 > 1 repeats it; the count becomes 2,
                            // and 2 > 2 fails, so the handler is cleared and the count reset. The
                            // SMS is spoken twice. With repeat off or a value of 0 or 1, it is
                            // spoken once.
                            if (preferences.getBoolean("AnnounceRepeatSms", false)) {
                                if (preferences.getInt("SmsRepeatTimes", 0) > repeatCount) {
                                    announceSms(title, message);
                                } else {
                                    if (handler != null) {
                                        handler.removeCallbacks(smsRunnable);
                                        handler = null;
                                        repeatCount = 0;
                                    }
                                }
                            } else {
                                if (handler != null) {
                                    handler.removeCallbacks(smsRunnable);
                                    handler = null;
                                    repeatCount = 0;
                                }

                            }
                            break;
                        case "WhatsAppAnnouncer":
                            // WhatsApp announcements never repeat; one finished utterance frees
                            // the announcer.
                            if (handler != null) {
                                handler.removeCallbacks(whatsAppRunnable);
                                handler = null;
                                repeatCount = 0;
                            }
                            break;
                    }


                    if (notificationKey != null) {
                        if (notificationKey.length() > 0) {
                        }
                    }
                    Log.d("smsAnnouncerService", handler != null ? "Handler not Null" : "Handler is Null");
                }

                @Override
                public void onError(String s) {
                    // The handler is not cleared on error. isAnnouncerFree still accepts the next
                    // announcement once nothing is pending and the engine is silent.
                    Log.d("TextToSpeech", "On Error");
                }
            });
        } else {
            Log.d("SmsTesting", "Initilization Failed!");
        }
    }

    private Locale getLocale(String languageCheck) {
        // Keys are the short codes stored under "speakingLocale". ru, pt, tr and hi become
        // language-only locales; the rest use country constants.
        switch (languageCheck) {
            case "us":
                return Locale.US;
            case "fr":
                return Locale.FRANCE;
            case "de":
                return Locale.GERMANY;
            case "ru":
                return new Locale("ru");
            case "pt":
                return new Locale("pt");
            case "tr":
                return new Locale("tr");
            case "hi":
                return new Locale("hi");
            case "zh":
                return Locale.CHINA;
            case "ja":
                return Locale.JAPAN;
            case "it":
                return Locale.ITALY;
            default:
                return Locale.US;
        }
    }

    /**
     * True when no announcement is pending or being spoken: the handler is cleared, or its runnable
     * has run and the engine is silent, as after a message that was not spoken.
     */
    private boolean isAnnouncerFree() {
        // && binds tighter than ||, so this reads as: no handler, or no posted message, an
        // existing engine and no speech. postDelayed enqueues with what 0, so hasMessages(0) is
        // true while the runnable waits.
        return handler == null || !handler.hasMessages(0) && textToSpeech != null && !textToSpeech.isSpeaking();
    }

    /**
     * Chooses one of three phrases from the "sms" (name) and "smscontent" (content) flags. If both
     * are set, both name and content must be non-empty or nothing is spoken; if neither flag is
     * set, nothing is spoken. Silent and vibrate modes each need their own allow flag, while
     * normal mode needs none. The "prefixTextSms" text is joined to the phrase with no separator.
     */
    private void announceSms(String title, String message) {
        Log.d("repreatingTesting", "total : " + preferences.getInt("SmsRepeatTimes", 0));
        Log.d("repreatingTesting", "times : " + repeatCount);
        smsName = title;
        smsContent = message;
        String speakName = smsName;
        // A sender that is only digits is spaced out so it is read digit by digit
        if (smsName.matches("[0-9]+")) {
            String string = smsName;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < string.length(); i++) {
                stringBuilder.append(string.charAt(i));
                // Stops before the last digit, so no trailing space is added; for example "12345"
                // becomes "1 2 3 4 5".
                if (i == string.length() - 1) {
                    break;
                }
                stringBuilder.append(' ');

            }
            speakName = stringBuilder.toString();
        }
        Log.d("smsAnnouncerService", "Name : " + smsName);
        Log.d("smsAnnouncerService", "Content : " + smsContent);
        Log.d("smsAnnouncerService", "Ringer : " + audioManager.getRingerMode());
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.d("slientTesting", "ringer mode silent ");
                if (preferences.getBoolean("AnnouncewhileSilentModeSms", false)) {
                    // The same rule as the WhatsApp silent path: a muted media stream goes to its
                    // maximum minus four before speaking.
                    int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (streamVolume != 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume - 4, 0);
                    }

                    Log.d("slientTesting", "ringer mode silent enabled");
                    if (preferences.getBoolean("sms", false) && !preferences.getBoolean("smscontent", false)) {
                        if (smsName != null && smsName.length() > 0) {
                            try {
                                // QUEUE_FLUSH drops anything already queued or playing, so this
                                // SMS replaces, for example, a battery alert in progress.
                                textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (!preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                        if (smsContent != null && smsContent.length() > 0) {
                            try {
                                textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                    if (preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                        if (smsName != null && smsName.length() > 0) {
                            if (smsContent != null && smsContent.length() > 0) {
                                try {
                                    textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName + " and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }

                    }
                }
                break;
            // Vibrate mode uses the same three phrases as silent mode but leaves the media volume
            // alone.
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.d("slientTesting", "ringer mode vibrate ");
                if (preferences.getBoolean("AnnouncewhileVibrateModeSms", false)) {
                    Log.d("slientTesting", "ringer mode vibrate enabled");
                    if (preferences.getBoolean("sms", false) && !preferences.getBoolean("smscontent", false)) {
                        if (smsName != null && smsName.length() > 0) {
                            try {
                                textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (!preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                        if (smsContent != null && smsContent.length() > 0) {
                            try {
                                textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                    if (preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                        if (smsName != null && smsName.length() > 0) {
                            if (smsContent != null && smsContent.length() > 0) {
                                try {
                                    textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName + " and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }

                    }
                }
                break;
            // Normal mode needs no allow flag; only the name and content flags decide what is
            // spoken.
            case AudioManager.RINGER_MODE_NORMAL:
                Log.d("SmsTesting", "Testing : " + speakName);
                if (preferences.getBoolean("sms", false) && !preferences.getBoolean("smscontent", false)) {
                    if (smsName != null && smsName.length() > 0) {
                        try {
                            Log.d("SmsTesting", "Testing : " + speakName);
                            // Only this name-only phrase in normal mode uses QUEUE_ADD, so it
                            // waits behind current speech instead of cutting it off.
                            textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName, TextToSpeech.QUEUE_ADD, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("SmsTesting", "Error : " + e.getMessage());
                        }
                    }

                }
                if (!preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                    if (smsContent != null && smsContent.length() > 0) {
                        try {
                            textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
                if (preferences.getBoolean("sms", false) && preferences.getBoolean("smscontent", false)) {
                    if (smsName != null && smsName.length() > 0) {
                        if (smsContent != null && smsContent.length() > 0) {
                            try {
                                textToSpeech.speak(preferences.getString("prefixTextSms", "") + "You have a message from " + speakName + " and message is " + smsContent, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                break;
        }
        // Counts the call even when no phrase matched. In that case onDone never fires, so no
        // repeat happens.
        repeatCount++;

    }

    /**
     * The parameter holds the notification title text, not only a number. Speech happens only on
     * API 26 and later; below that, each branch returns silently.
     */
    private void announceWhatsApp(String number) {
        int SDK_INT = Build.VERSION.SDK_INT;
        boolean isWhatsMessage = false;
        boolean missedCall = false;
        Log.d("whatsAppTestingContent", "number : " + number);

        // The "call" test is case-sensitive, but the "missed" test runs on lowercased text. For
        // example, "Message from +1 555 0100" becomes "+1 555 0100" and is treated as a message. A
        // sender name is spoken lowercased, with its spaces.
        if (number != null && number.length() > 0 && !number.contains("call")) {
            number = number.toLowerCase().replace("message from", "");
            number = number.trim();
            isWhatsMessage = true;
        } else {
            if (number != null && number.length() > 0) {
                if (number.toLowerCase().contains("missed")) {
                    number = number.toLowerCase().replace("missed call from", "");
                    number = number.trim();
                    missedCall = true;
                } else {
                    Log.i("checkNum", "speakWhatsApp:founddddd " + number);
                }
            } else {
                Log.i("checkNum", "speakWhatsApp:founddddd " + number);

            }

        }
        // Spaces are removed first so that a formatted number passes. For example "+1 555 0100"
        // becomes "+15550100" and counts as a phone number, while a name with letters does not and
        // falls to the branches below.
        if (PhoneNumberUtils.isGlobalPhoneNumber(String.valueOf(number).replace(" ", ""))) {
            Log.d("WhatsappTesting", "speakWhatsApp: inside" + number);
            // A message from a phone number needs the sender-name flag; a missed call from one
            // needs the content flag.
            if (!missedCall) {
                if (this.preferences.getBoolean("whatsAppSenderName", false)) {
                    if (number != null) {
                        if (SDK_INT < 26) {
                            return;
                        }
                        this.textToSpeech.speak("You have a new whatsApp Message from " + number, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                        return;
                    }
                    return;
                }
                return;
            }
            if (!this.preferences.getBoolean("whatsAppMessageContent", false)) {
                return;
            }
            if (SDK_INT < 26) {
                return;
            }
            this.textToSpeech.speak("You have a new whatsApp missed call from " + number, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
            return;
        }
        Log.d("WhatsappTesting", "isWhatsMessage" + isWhatsMessage);
        // A message from a named sender also needs the sender-name flag; the content flag alone
        // does not make it speak.
        if (isWhatsMessage) {
            if (this.preferences.getBoolean("whatsAppSenderName", false)) {
                if (number != null) {
                    if (SDK_INT < 26) {
                        return;
                    }
                    this.textToSpeech.speak("You have a new whatsApp message from " + number, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                    return;
                }
                return;
            }
            return;
        } else if (this.preferences.getBoolean("whatsAppMessageContent", false)) {
            if (!missedCall) {
                if (SDK_INT < 26) {
                    return;
                }
                this.textToSpeech.speak("You have a new whatsApp " + number, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                return;
            } else if (SDK_INT < 26) {
                return;
            } else {
                this.textToSpeech.speak("You have a new whatsApp missed call from " + number, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                return;
            }
        } else {
            return;
        }
    }

    /**
     * ACTION_POWER_CONNECTED intents carry none of these extras, so level reads 0, status -1 and
     * plug -1, and nothing is spoken for them. The battery-changed broadcasts drive every branch
     * below.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;

            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

            Log.d("BatteryTesting", "level : " + level);
            Log.d("BatteryTesting", "isFull : " + isFull);
            Log.d("BatteryTesting", "Usb charge : " + usbCharge);
            Log.d("BatteryTesting", "AC Charge : " + acCharge);
            // Every alert also needs "isBatteryAnnounce", besides its own full or low flag. When
            // plugged in and full, the phrase names the cable for USB and the charger for AC.
            if (usbCharge || acCharge) {
                if (isFull) {
                    if (preferences != null) {
                        if (preferences.getBoolean("batteryFullSpeak", false)) {
                            if (preferences.getBoolean("isBatteryAnnounce", false)) {
                                String speakText = "Battery fully charged";
                                if (usbCharge) {
                                    speakText = "Battery fully charged. Please unplug your cable";
                                } else if (acCharge) {
                                    speakText = "Battery fully charged. Please unplug your charger";
                                }
                                speakText(speakText);
                            }
                        }
                    }

                }

            } else if (isFull) {
                if (preferences != null) {
                    if (preferences.getBoolean("batteryFullSpeak", false)) {
                        if (preferences.getBoolean("isBatteryAnnounce", false)) {
                            String speakText = "Battery fully charged";
                            if (usbCharge) {
                                speakText = "Battery fully charged. Please unplug your cable";
                            } else if (acCharge) {
                                speakText = "Battery fully charged. Please unplug your charger";
                            }
                            speakText(speakText);
                        }
                    }
                }


            } else if (level > 0 && level < 20) {
                if (!usbCharge && !acCharge) {
                    if (preferences != null) {
                        if (preferences.getBoolean("batteryLowSpeak", false)) {
                            String speakText = "Battery low. Please connect your charger";
                            if (preferences.getBoolean("isBatteryAnnounce", false)) {
                                speakText(speakText);
                            }
                        }
                    }

                }
            }
        }
    };

    /**
     * Texts of one character or less are skipped. QUEUE_FLUSH means a battery alert cuts off any
     * SMS or WhatsApp speech in progress.
     */
    private void speakText(String speakText) {
        Log.d("BatteryTesting", "Text : " + speakText);
        if (speakText.length() > 1) {
            textToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
        }
    }
}
