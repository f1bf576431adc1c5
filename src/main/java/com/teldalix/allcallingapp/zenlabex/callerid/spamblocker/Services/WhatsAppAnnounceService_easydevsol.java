/*
 * Speaks an announcement for WhatsApp notifications on devices up to API 28.
 * onWhatsAppNotification filters the ticker text, counts notifications in the current run and, for
 * the first one, saves the media volume, applies the configured volume and starts a TextToSpeech
 * engine. onInit then picks the language and, based on the WhatsApp preferences and the ringer
 * mode captured earlier, hands pendingText to speakMessage. onUtteranceCompleted, reached from the
 * engine or called directly, restores ringer mode and volume, releases the engine and resets the
 * count so the next notification starts a new run.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import app.calls.service.PhoneStateHandler;
import app.autostart.dialog.EmptyStrings;

import java.util.HashMap;
import java.util.Locale;

public class WhatsAppAnnounceService_easydevsol extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    public TextToSpeech tts;
    /**
     * Ticker text of the notification that opened the current run; onInit speaks it and
     * onUtteranceCompleted clears it.
     */
    public String pendingText ;

    /**
     * Media volume from before this service changed it; completion and onDestroy both put it back.
     */
    public int originalVolume;

    public SharedPreferences prefs;
    /**
     * Notifications counted in the current run; only the one that brings it to 1 starts an engine.
     */
    public int notificationCount = 0;
    public AudioManager audioManager;
    public int maxVolume;
    /**
     * Captured on every call, including notifications that are then ignored, so what gets restored
     * is the mode seen by the latest notification.
     */
    public int originalRingerMode;
    /**
     * Starts true and is set true again after each speak attempt in onInit, so
     * onUtteranceCompleted takes its full-reset branch.
     */
    public boolean restoreVolume = true;
    public void onWhatsAppNotification(Context context, StatusBarNotification sbn) {
        prefs = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        Log.d("TestingWhatsApp", "inside WhatsApp Announcer");

        Log.i("numberCheck", "createHuawSms:  huaweiiiiiiiiii dfdfdfdfdfdf " );

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        originalRingerMode = audioManager.getRingerMode();
        // One step below the stream maximum, e.g. 14 when the maximum is 15; used as the volume
        // when no mediaVolume preference is saved.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1;
        String notificationPackage = sbn.getPackageName();
        // If source of certain notification is from app = whatsapp
        try {
            if (notificationPackage.equalsIgnoreCase("com.whatsapp")) {
                if (sbn.getNotification() != null && sbn.getNotification().tickerText != null &&
                        sbn.getNotification().tickerText.toString().length() > 0) {

                    String notificationTitle = sbn.getNotification().tickerText.toString();
                    Log.i("iaminn", "onNotificationPosted: createeeeee 1111 555  firsttttt" + notificationTitle);

                    // A ticker equal to "whatsapp" in any case counts as non-qualifying and sets
                    // the count back to 0.
                    if (notificationTitle.length() > 0 && !notificationTitle.equalsIgnoreCase("whatsapp")) {
                        Log.i("iaminn", "onNotificationPosted: createeeeee insideee 222222" + notificationCount);

                        prefs = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
                        // A "Message" ticker with sender names off, or a "call" ticker with
                        // message content off, resets the count first, so it always reaches 1
                        // below and starts a new engine even in the middle of a run. Two ordinary
                        // messages in quick succession behave differently: the first sets the
                        // count to 1, the second makes it 2 and is dropped.
                        if (notificationTitle.contains("Message") && !prefs.getBoolean("whatsAppSenderName", false)) {
                            notificationCount = 0;
                        }

                        if (notificationTitle.contains("call") && !prefs.getBoolean("whatsAppMessageContent", false)) {
                            notificationCount = 0;
                        }

                        notificationCount++;

                        // Only the first notification of a run creates an engine and overrides the
                        // volume, and only up to API 28, where onInit speaks. Later ones are ignored
                        // until onUtteranceCompleted or a non-qualifying notification resets the count.
                        if (notificationCount == 1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

                            pendingText = notificationTitle;

                            Log.i("iaminn", "onNotificationPosted:  Insideeeeeeeee " );

                            // Save the original volume
                            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            if (audioManager != null) {
                                Log.i("mttsDone", "onStart:doneeeee innn");

                                // The override uses the mediaVolume preference or maxVolume, while
                                // originalVolume, saved just above, is what completion restores.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,  prefs.getInt("mediaVolume", maxVolume), 0);
                            }

                            // Initialize TextToSpeech, releasing the engine of an earlier run
                            if (tts != null) tts.shutdown();
                            // Passing this service as the init listener means onInit speaks
                            // pendingText once the engine is ready.
                            tts = new TextToSpeech(context, this);

                        }

                    } else {
                        notificationCount = 0;
                    }

                } else {
                    notificationCount = 0;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same code-to-locale mapping as TTS_Service_easydevsol.toLocale: exact, case-sensitive codes,
     * Locale.US for anything else, and a null code would throw.
     */
    public static Locale localeFor(String lang) {
        switch (lang) {

            case "us":
                return Locale.US;
            case "hi":
                return new Locale("hi"); // Hindi

            case "fr":
                return Locale.FRANCE; // French of France
            case "de":
                return Locale.GERMANY; // German of Germany
            case "ru":
                return new Locale("ru"); // Russian language
            case "tr":
                return new Locale("tr"); // Turkish language
            case "it":
                return Locale.ITALY; // Italian of Italy
            case "pt":
                return new Locale("pt"); // Portuguese language
            case "ja":
                return Locale.JAPAN; // Japanese from Japan
            case "zh":
                return Locale.CHINA; // Chinese from China
            default:
                return Locale.US;
        }
    }

    /**
     * Speaks only while PhoneStateHandler.pendingFlag holds true; otherwise it returns at once
     * without speaking.
     */
    public final void speakMessage(String text) {
        if (!PhoneStateHandler.pendingFlag.get()) {
            return;
        }

        Log.d("WhatsappTesting","inside Speak : "+ text);

        // The two ids separate message announcements from call announcements; onUtteranceCompleted
        // does not look at the id.
        HashMap<String, String> myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");

        HashMap<String, String> myHash2 = new HashMap<String, String>();
        myHash2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringIdDouble");


        boolean isNumber = false;
        boolean missedCall =false;
        // contains("call") is case-sensitive, while the missed-call check lowercases first. A
        // ticker such as "Message from +1 555 0100" becomes "+1 555 0100", which counts as a number
        // once its spaces are dropped; a name keeps its spaces.
        if (text != null && text.length() > 0 && !text.contains("call")) {
            isNumber = true;
            text = text.toLowerCase().replace("message from", "").trim();
        } else if (text != null && text.length() > 0 && text.toLowerCase().contains("missed")) {
            missedCall = true;
            text = text.toLowerCase().replace("missed call from", "").trim();
        } else {
            Log.i("checkNum", "speakWhatsApp:founddddd " + text);
        }
        Log.d("WhatsappTesting", "final number  : " + text);

        // Spaces are removed only for this check; the spoken text keeps them.
        if(PhoneNumberUtils.isGlobalPhoneNumber(String.valueOf(text).replace(" ", ""))){
            Log.i("WhatsappTesting", "speakWhatsApp: inside" + text);
            if(!missedCall){
                // Read Sender Name or Text
                if (prefs.getBoolean("whatsAppSenderName", false) ) {


                    if(text!=null){
                        // replace("", " ") puts a space before, between and after every character,
                        // so a number is read digit by digit: "5550100" becomes " 5 5 5 0 1 0 0 ".
                        tts.speak("You have a new whatsApp Message from" + text.replace("", " "), TextToSpeech.QUEUE_FLUSH, myHash);
                    }


                }
            }else{
                // Read Sender Name or Text
                if (prefs.getBoolean("whatsAppMessageContent", false) ) {

                    tts.speak("You have a new whatsApp missed call from" + text.replace("", " "), TextToSpeech.QUEUE_FLUSH, myHash2);


                }
            }

        }else {
            // A message ticker that is not a number is read as a sender name under the sender-name
            // preference; other tickers fall to the message-content preference.
            if (isNumber) {
                if (prefs.getBoolean("whatsAppSenderName", false) ) {// Read Sender Name

                        tts.speak("You have a new whatsApp message from " + text, TextToSpeech.QUEUE_FLUSH, myHash);



                }
            } else {
                if (prefs.getBoolean("whatsAppMessageContent", false) ) {

                    if (missedCall) {
                        tts.speak("You have a new whatsApp missed call from " + text, TextToSpeech.QUEUE_FLUSH, myHash2);
                    } else {
                        // Covers tickers containing "call" but not "missed", spoken whole after
                        // the prefix.
                        tts.speak("You have a new whatsApp " + text, TextToSpeech.QUEUE_FLUSH, myHash2);
                    }
                }



            }


        }
    }








    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onInit(int status) {

        // Everything here runs only up to API 28; above it the callback does nothing, matching
        // onWhatsAppNotification, which creates no engine there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {


            if (status == TextToSpeech.SUCCESS) {
                Log.i("iaminn", "notiiiiiii  successss = succccccc " + pendingText);
                int result;
                try {
                    // An unknown code maps to Locale.US through localeFor, and an exception from
                    // setLanguage falls back to English.
                    if (prefs.getString("speakingLocale", "us") != null) {
                        String localeString = prefs.getString("speakingLocale", "us");
                        if (localeString != null) {
                            result = tts.setLanguage(localeFor(localeString));
                        } else {
                            result = tts.setLanguage(Locale.ENGLISH);
                        }
                    } else {
                        result = tts.setLanguage(Locale.ENGLISH);
                    }
                } catch (Exception e) {
                    result = tts.setLanguage(Locale.ENGLISH);
                    e.printStackTrace();
                }


                // Registered after init and before any speak call, so the end of the utterance
                // reaches onUtteranceCompleted.
                tts.setOnUtteranceCompletedListener(this);


                // Whenever nothing is spoken, the completion callback runs at once so the volume is
                // put back and the next notification is taken.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    onUtteranceCompleted(null);
                } else {
                    if (prefs.getBoolean("whatsAppSenderName", false) || prefs.getBoolean("whatsAppMessageContent", false)) {

                        // The ringer mode is the one captured in onWhatsAppNotification, not read
                        // again now. Silent and vibrate modes each need their own WhatsApp
                        // preference to speak; otherwise the run is reset without speaking.
                        if (originalRingerMode == AudioManager.RINGER_MODE_SILENT) {
                            if (prefs.getBoolean("AnnouncewhileSilentModeWhats", false)) {
                                if (prefs.getBoolean("whatsAppSenderName", false) || prefs.getBoolean("whatsAppMessageContent", false)) {
                                    speakMessage(pendingText);
                                }
                            } else {
                                onUtteranceCompleted(null);
                                return;
                            }
                        } else if (originalRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
                            if (prefs.getBoolean("AnnouncewhileVibrateModeWhats", false)) {
                                if (prefs.getBoolean("whatsAppSenderName", false) || prefs.getBoolean("whatsAppMessageContent", false)) {
                                    speakMessage(pendingText);
                                }
                            } else {
                                onUtteranceCompleted(null);
                                return;
                            }
                        } else {
                            // Both branches make the same call; speakMessage decides from the text
                            // which preference applies.
                            if (prefs.getBoolean("whatsAppSenderName", false)) {
                                Log.d("WhatsappTesting", "sender name :" + pendingText);
                                speakMessage(pendingText);
                            } else if (prefs.getBoolean("whatsAppMessageContent", false)) {
                                speakMessage(pendingText);
                            }
                        }
                    } else {
                        onUtteranceCompleted(null);
                        return;
                    }
                    restoreVolume = true; // Needed to restore the volume in onUtteranceCompleted callback
                }

            }else if (status == TextToSpeech.ERROR) {
                Log.i("iaminn", "notiiiiiii  successss = errrorrrrrrrrr " + EmptyStrings.emptyString);
                onUtteranceCompleted(null);
            }
    }

    }

    /**
     * Releases the engine and puts back the ringer mode and media volume saved by the latest
     * qualifying notification.
     */
    @Override
    public void onDestroy() {
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            if (audioManager != null) {
                audioManager.setRingerMode(originalRingerMode);
                // restore the original volume
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    public void onUtteranceCompleted (String utteranceId) {

        // Reached from the engine when an utterance finishes, and called directly with null
        // whenever onInit decides not to speak; above API 28 it does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

            Log.i("inUttorance", "onUtteranceCompleted: yessssssss");

            if (restoreVolume) {
                // reset the variables to their original states
                notificationCount = 0;
                // Clearing the count and text lets the next qualifying notification start a new
                // run, and the engine is shut down so each run creates its own.
                pendingText = null;

                try {
                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }
                    if (audioManager != null) {
                        audioManager.setRingerMode(originalRingerMode);
                        // restore the original volume
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Restore the ringer mode to its original state
            else {
                if (audioManager != null) {
                    audioManager.setRingerMode(originalRingerMode);
                    // restore the original volume
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                }
            }
        }

    }
}
