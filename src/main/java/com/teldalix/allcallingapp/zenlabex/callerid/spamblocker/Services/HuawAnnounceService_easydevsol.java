/*
 * onSmsNotification is the entry point. It reads the "SpeakCallerName" preferences, copies the
 * sender and text, saves the current music volume, raises the volume to the stored "mediaVolume"
 * and creates the engine. onInit then builds and speaks the sentence, and onUtteranceCompleted
 * shuts the engine down and restores the saved volume. Every call overwrites the shared fields, so
 * the utterance uses the values from the latest call.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import app.autostart.dialog.EmptyStrings;
import app.calls.service.PhoneStateHandler;

import java.util.HashMap;

/**
 * Speaks SMS notifications below API 26, where the notification listener cannot hand them to
 * SMSAnnouncer_Service. The listener has checked the ringer mode and the "sms" option and left the
 * sender in EmptyStrings.lastSmsSender and the text in EmptyStrings.lastSmsText. Like
 * WhatsAppAnnounceService_easydevsol, it uses the Context it is given and is the engine's init and
 * utterance-completion listener.
 */
public class HuawAnnounceService_easydevsol extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    public TextToSpeech tts;
    public SharedPreferences prefs;
    public AudioManager audioManager;
    /**
     * The music volume as it was before speaking; it is put back once the utterance completes.
     */
    public int originalVolume;
    public String senderName;
    public String messageText;

    public void onSmsNotification(Context context, StatusBarNotification sbn) {
        prefs = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        senderName = EmptyStrings.lastSmsSender;
        messageText = EmptyStrings.lastSmsText;
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The default is one step below the maximum, e.g. 14 when the maximum is 15.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, prefs.getInt("mediaVolume", audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1), 0);
        tts = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        // Speaks only when the engine started and PhoneStateHandler.pendingFlag is set.
        if (status != TextToSpeech.SUCCESS || !PhoneStateHandler.pendingFlag.get()) {
            return;
        }
        // The "speakingLocale" code, "us" by default, is turned into a Locale by
        // WhatsAppAnnounceService_easydevsol.localeFor.
        tts.setLanguage(WhatsAppAnnounceService_easydevsol.localeFor(prefs.getString("speakingLocale", "us")));
        // This listener fires only for utterances that carry an id, which is set in the params
        // below.
        tts.setOnUtteranceCompletedListener(this);
        // The prefix is joined on directly, with no space added.
        String text = prefs.getString("prefixTextSms", "");
        // With a sender, it says "You have a message from" and the name, and adds " and message
        // is" and the text when "smscontent" is on and text exists. Without a sender, only the
        // text case speaks.
        if (senderName != null && senderName.length() > 0) {
            text += "You have a message from " + senderName;
            if (prefs.getBoolean("smscontent", false) && messageText != null && messageText.length() > 0) {
                text += " and message is " + messageText;
            }
        } else if (prefs.getBoolean("smscontent", false) && messageText != null && messageText.length() > 0) {
            text += "You have a message and message is " + messageText;
        } else {
            // With neither a sender nor text to read, nothing is spoken, so onUtteranceCompleted
            // does not run.
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
        // QUEUE_FLUSH drops anything this engine was still saying.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        tts.shutdown();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
