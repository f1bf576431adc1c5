/*
 * Announces an incoming caller aloud. A start command resolves the number to a contact name,
 * decides from the AnnouncerList preference whether to speak, and may blink the camera torch on
 * its own thread. It then builds a TextToSpeech engine whose init callback posts the first
 * announcement, and each finished utterance reposts the same runnable while AnnounceRepeat holds.
 * A command without the start extra removes the posted runnable, shuts the engine down and stops
 * the service 1.5 s later. The handler, runnable, shouldSpeak and delay are shared fields, and the
 * camera and flash state are static.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.Manifest;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.zenlabex.repository.SpamRepository;

import java.io.IOException;
import java.util.Locale;

public class TTS_Service_easydevsol extends Service {
    /**
     * Engine of the current announcement; replaced by every start command and shut down by a stop
     * command or onDestroy.
     */
    public TextToSpeech tts;
    public Handler handler;
    /**
     * Built fresh by each start command; scheduleSpeak posts it and the stop path removes it, so
     * removal only cancels the instance currently held here.
     */
    public Runnable speakRunnable;
    public SharedPreferences prefs;
    /**
     * Milliseconds between the end of one announcement and the next repeat; set on every command
     * to 600, or to 6500 when AnnounceDelay is on.
     */
    public int announceDelay = 600;
    /**
     * Read by speakRunnable on every run, so it gates repeats as well as the first announcement;
     * it starts false and only a start command assigns it.
     */
    public boolean shouldSpeak = false;
    public SpamRepository contactChecker;
    public AudioManager audioManager;
    /**
     * Cleared in onDestroy; FlashBlinkThread checks it before every toggle and leaves its loop
     * once it is false.
     */
    public boolean running = true;
    /**
     * Static, so the blink thread, stopFlashlight and onDestroy all reach the same camera;
     * stopFlashlight sets it back to null after releasing it.
     */
    public static Camera cameraInstance;
    public static Camera.Parameters cameraParams;
    /**
     * Torch state that the blink loop flips after each toggle; static, so it carries over from one
     * blink run to the next.
     */
    public static boolean flashOn = false;
    public static PowerManager.WakeLock wakeLock;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent; it is handled as a stop command.
        if (intent == null) intent = new Intent();
        // One handler for every command, so a stop removes the repeats an earlier start posted.
        if (handler == null) handler = new Handler();
        // A new repository on each command; only AnnouncerList mode 1 uses it, for its spam check.
        contactChecker = new SpamRepository(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // Ends up holding what is spoken: the contact's display name if the number matches a
        // contact, the number itself otherwise, or a fixed phrase when the intent has no number.
        String number = "";
        if (intent.getStringExtra("number") != null) {
            number = intent.getStringExtra("number");
            String searchNumber = number;
            ContentResolver contentResolver = getContentResolver();
            // PhoneLookup filters contacts by phone number rather than by exact string, and the
            // number is URI-encoded so characters such as '+' survive in the path.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(searchNumber));
            String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            String contactName = null;
            if (cursor != null) {
                // When several contacts share the number, only the first row's name is used.
                if (cursor.moveToFirst()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            if(contactName !=null){
                number = contactName;
            }
        } else {
            number = "An Unknown Number";
        }

        Log.d("TestingTTSService", "inside TTS : " +intent.getStringExtra("number"));
        Log.d("TestingTTSService", "prefix text : " +prefs.getString("prefixText", ""));
        // Read on every command, so later repeats use the delay chosen by the latest command.
        announceDelay = prefs.getBoolean("AnnounceDelay", false) ? 6500 : 600;

        // Any command without start=true, including the empty intent of a sticky restart, takes
        // the stop path below.
        if (intent.getBooleanExtra("start", false)) {

            Log.d("contactExists", "anouncer list : " + prefs.getInt("AnnouncerList", 0));
            // AnnouncerList: 0 announces every caller, 1 only numbers the repository reports as
            // spam, 2 only numbers not saved in contacts; any other value leaves shouldSpeak as it
            // was.
            if (prefs.getInt("AnnouncerList", 0) == 0) { // all numbers
                shouldSpeak = true;

            } else if (prefs.getInt("AnnouncerList", 0) == 1) {
                Log.d("contactExists", "contactExists: " + 1);
                if (intent.getStringExtra("number") != null && contactChecker.isSpam(intent.getStringExtra("number"))) {
                    shouldSpeak = true;
                } else {
                    Log.d("contactExists", "contactExists: " + shouldSpeak);
                }
            } else if (prefs.getInt("AnnouncerList", 0) == 2) {
                Log.i("contactExists", "contactExists: 2");
                // Without READ_CONTACTS the lookup cannot tell saved from unsaved numbers, so mode
                // 2 then announces nothing.
                boolean isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                if (isPermissionGranted) {
                    String phoneNumber ;
                    boolean contactExists ;
                    phoneNumber = intent.getStringExtra("number");

                    contactExists = false; // default value
                    // A failing query or cursor leaves contactExists false, so a failed lookup is
                    // treated as an unsaved number and announced.
                    try {
                        Uri uri2 = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(phoneNumber));
                        String[] projection2 = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
                        Cursor cursor2 = getContentResolver().query(uri2, projection2, null, null, null);
                        try {
                            if (cursor2 != null && cursor2.moveToFirst()) {
                                Log.i("contactExists", "contactExists: true");
                                contactExists = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor2 != null) cursor2.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (contactExists) {
                        shouldSpeak = false; // contact already saved
                    }  else {
                        Log.i("contactExists", "contactExists: false");
                        shouldSpeak = true;
                    }
                } else {
                    // Permission is not granted
                    shouldSpeak = false;
                }
            }

            // Blinking runs on its own thread so its sleeps do not hold up the speech setup; it
            // starts before the engine is ready.
            try {
                if(prefs.getBoolean("flashAlertCaller",false)){
                    FlashBlinkThread blinkThread = new FlashBlinkThread();
                    blinkThread.start();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The engine initialises asynchronously; speech is scheduled only from onInit once the
            // language is accepted, so a failed init or an unsupported language means no
            // announcement at all.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        try {
                            tts.setPitch(prefs.getFloat("pitch", 1));
                            tts.setSpeechRate(prefs.getFloat("speed", 1));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        int result ;
                        try {
                            // The "us" default maps to Locale.US in toLocale, and any unknown code
                            // also falls back to US.
                            if(prefs.getString("speakingLocale", "us")!=null){
                                String localeString = prefs.getString("speakingLocale", "us");
                                if (localeString != null) {
                                    result = tts.setLanguage(toLocale(TTS_Service_easydevsol.this, localeString));
                                }else{
                                    result = tts.setLanguage(Locale.US);
                                }
                            }else{
                                result = tts.setLanguage(Locale.US);
                            }
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.d("TTS", "This Language is not supported");
                            } else {
                                // The first announcement goes out 600 ms after init, whatever
                                // announceDelay is.
                                scheduleSpeak(TTS_Service_easydevsol.this, false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.d("TestingTTSService","Error : " + e.getMessage());

                        }

                    } else {
                        Log.d("TestingTTSService","Initilization Failed!");
                    }
                }
            });

            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.d("TextToSpeechTesting", "On Start");
                }

                @Override
                public void onDone(String utteranceId) {
                    // Each completed utterance posts the next run, so with AnnounceRepeat on (its
                    // default) the call is announced again and again. With AnnounceDelay on, a 2 s
                    // utterance is followed 6.5 s later by the next one, so one starts every 8.5
                    // s.
                    if (prefs.getBoolean("AnnounceRepeat", true)) {
                        scheduleSpeak(TTS_Service_easydevsol.this, true);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    Log.d("TextToSpeechTesting", "On Error");
                }
            });
            // Captured once here, so every repeat speaks the name resolved for this command.
            final String finalCallerName = number;
            speakRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("TestingTTSService","should Speak : " + shouldSpeak);
                    if (shouldSpeak) {
                        // The ringer mode is read on each run, so switching modes between repeats
                        // changes how the next one behaves.
                        switch (audioManager.getRingerMode()) {
                            case AudioManager.RINGER_MODE_SILENT:

                                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                                // In silent mode the media stream keeps a nonzero level; at zero
                                // it is raised to four steps below maximum, e.g. 11 when the
                                // maximum is 15. This happens before the silent-mode preference is
                                // checked.
                                if (currentVolume != 0) {
                                    audioManager.setStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            currentVolume,
                                            0);
                                }else{
                                    audioManager.setStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            maxVolume-4,
                                            0);
                                }
                                Log.d("TestingTTSService", "Silent : " + prefs.getBoolean("AnnouncewhileSilentMode", false));
                                if (prefs.getBoolean("AnnouncewhileSilentMode", false)) {
                                    // QUEUE_FLUSH drops any speech still queued, so a repeat
                                    // replaces rather than stacks behind an earlier utterance; the
                                    // utterance id lets onDone fire when it finishes.
                                    tts.speak(prefs.getString("prefixText", "") + " " + finalCallerName + " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                }
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                Log.d("TestingTTSService", "Vibrate : " + prefs.getBoolean("AnnouncewhileVibrateMode", false));
                                if (prefs.getBoolean("AnnouncewhileVibrateMode", false)) {
                                    tts.speak(prefs.getString("prefixText", "") + " " + finalCallerName + " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                }
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                Log.d("TestingTTSService", "Normal");
                                // Normal ringer mode always speaks; no preference gates it.
                                tts.speak(prefs.getString("prefixText", "") + " " + finalCallerName + " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                break;
                        }
                    }
                }
            };

        } else {
            Log.d("TestingTTSService","idle stop");
            // Removing speakRunnable first cancels a repeat that is already posted, and stop plus
            // shutdown end the current utterance and release the engine.
            if (tts != null) {
                if (handler != null) {
                    handler.removeCallbacks(speakRunnable);
                }
                tts.stop();
                tts.shutdown();
            }
            // The service stops itself 1.5 s after a stop command, even when no engine was
            // running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stop the service after a short delay
                    stopSelf();
                }
            }, 1500);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static helper called from the engine callbacks with the service instance. It posts
     * speakRunnable on the service's handler, after 600 ms for the first announcement and after
     * announceDelay for repeats. It relies on handler and speakRunnable having been set by
     * onStartCommand.
     */
    public static void scheduleSpeak(TTS_Service_easydevsol service, boolean isRepeat) {
        if(!isRepeat){
            service.handler.postDelayed(service.speakRunnable, 600);
        }else{
            Log.d("testingAnnouncer","delay : " + service.announceDelay);
            service.handler.postDelayed(service.speakRunnable, service.announceDelay); // Delay to repeat after announceDelay
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels a posted announcement and releases the engine, then clears running so a blink
        // thread in progress leaves its loop, and releases a camera still held.
        if (tts != null) {
            if (handler != null) {
                handler.removeCallbacks(speakRunnable);
            }
            tts.stop();
            tts.shutdown();
        }
        running = false;
        try {
            if (cameraInstance != null) {
                cameraInstance.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Matches the stored code exactly and case-sensitively; any other code gives Locale.US, and a
     * null code would make the switch throw, so callers check for null first.
     */
    public static Locale toLocale(TTS_Service_easydevsol service, String lang) {

        switch (lang) {

            case "us":
                return Locale.US;


            case "hi":
                return new Locale("hi");     // Hindi

            case "fr":
                return Locale.FRANCE;

            case "de":
                return Locale.GERMANY;

            case "ru":
                return new Locale("ru");     // Russian

            case "tr":
                return new Locale("tr");     // Turkish

            case "it":
                return Locale.ITALY;

            case "pt":
                return new Locale("pt");     // Portuguese

            case "ja":
                return Locale.JAPAN;

            case "zh":
                return Locale.CHINA;

            default:
                return Locale.US;
        }
    }
    /**
     * Creates the wake lock only once and keeps it in the static field. It then opens the default
     * camera into cameraInstance and starts a preview on an offscreen texture, so that
     * FlashBlinkThread can switch torch mode without any visible view. If the camera cannot be
     * opened, the exception propagates to the caller.
     */
    public static void startFlashlight(TTS_Service_easydevsol service) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Service.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myApp:NotifFlashlight");
            }
        }
        cameraInstance = Camera.open();
        try {
            cameraInstance.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        cameraInstance.startPreview();
    }

    /**
     * Twenty blinks are done as 40 toggles spaced 300 ms apart, with no sleep after the last one,
     * so a full run lasts about 39 × 300 = 11.7 s. Because the toggle count is even, the torch
     * ends in the state it started in before stopFlashlight runs.
     */
    public class FlashBlinkThread extends Thread {
        public int blinkCount = 20;
        public int blinkDelay = 300; // Delay in milliseconds

        @Override
        public void run() {
            try {
                startFlashlight(TTS_Service_easydevsol.this);
                for (int i = blinkCount * 2; i > 0; i--) {
                    if (running) {
                        // Skips the toggle if no camera is held at this point.
                        if (cameraInstance != null) { // Ensure cameraInstance is not null
                            cameraParams = cameraInstance.getParameters();
                            cameraParams.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                            cameraInstance.setParameters(cameraParams);
                            flashOn = !flashOn;
                        }
                        if (i != 1) {
                            Thread.sleep(blinkDelay);
                        }
                    } else {
                        break;
                    }
                }
                stopFlashlight();
            }catch (Exception e){

            }
        }

    }

    /**
     * Nulling the field after release lets the null checks here and in the blink loop see that no
     * camera is held.
     */
    private void stopFlashlight() {
        try {
            if (cameraInstance != null) {
                cameraInstance.stopPreview();
                cameraInstance.release();
                cameraInstance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
