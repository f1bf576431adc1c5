/*
 * Reacts to phone-state broadcasts (RINGING, IDLE, OFFHOOK) and drives the app's caller tools from
 * them. On API 28 and above it mostly hands each moment to the static CallEventListener or to a
 * local "recordEvents" broadcast. Below API 28, on ring it rejects blocked or prefix-matched
 * numbers through the hidden ITelephony, opens the custom call screen after a delay, or starts the
 * caller-name announcer service. On OFFHOOK and IDLE it starts or stops the recorder and closes
 * the call screen. The static flags, counters and handler carry the call's progress from one
 * broadcast to the next, while the preference and helper fields are reloaded at the start of every
 * onReceive.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Reciever;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.internal.telephony.ITelephony;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityCustomCallScreen_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.CallService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ServiceRecorder_easydevsol;

import app.zenlabex.model.GifItem;
import app.zenlabex.repository.SpamRepository;
import app.utils.AppUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class IncomingCallReceiver_easydevsol extends BroadcastReceiver {

    /**
     * Refreshed on IDLE and OFFHOOK below API 28 from SpamRepository.isWhitelisted; when true, the
     * recorder is neither started nor stopped for that broadcast.
     */
    public boolean isWhitelisted = false;
    public AudioManager audioManager;
    /**
     * Obtained by reflection on the RINGING path below API 28; invokeTelephony calls methods on
     * whatever this holds.
     */
    public ITelephony telephony;
    public SharedPreferences blockerPrefs;
    public SharedPreferences speakerPrefs;
    public SharedPreferences colorPrefs;
    public SpamRepository callFilter;
    /**
     * Reset to false right after a rejection, so a stale true cannot carry into the next call.
     */
    public boolean isBlocked = false;
    public SharedPreferences beginPrefs;
    public TelephonyManager telephonyManager;
    public static Handler handler;
    public SharedPreferences recorderPrefs;
    /**
     * Set on the first RINGING of a call and cleared on IDLE, so repeated RINGING broadcasts for
     * one call are ignored; on OFFHOOK it tells an answered incoming call from an outgoing one.
     */
    public static boolean isRinging;
    public static boolean wasRinging;
    /**
     * True from OFFHOOK to IDLE below API 28; while it is true, a RINGING broadcast skips
     * blocking, the call screen and the announcer, as for a second call arriving during a call.
     */
    public static boolean isInCall;
    /**
     * Wall-clock millis of the first OFFHOOK of a call; 0 means no timed call is in progress.
     */
    public static long callStartTime;
    /**
     * Counts OFFHOOK broadcasts since the last IDLE, so only the first one sets callStartTime.
     */
    public static int offHookCount;
    public static boolean shouldAnnounce;
    public PhoneNumberUtil phoneUtil;
    public String countryCode;
    public String nationalNumber;
    /**
     * Starts empty and is set only from a RINGING number that parses as valid; the call screen and
     * announcer read it.
     */
    public String fullNumber = "";
    /**
     * Must be assigned before a RINGING or OFFHOOK broadcast arrives on API 28 and above, because
     * those paths call it with no null check; the IDLE path checks for null first.
     */
    public static CallEventListener callEventListener;
    public static int defaultMode = TelephonyManager.CALL_STATE_RINGING;

    public IncomingCallReceiver_easydevsol() {
    }

    /**
     * Returns "+" followed by the country code and national number, or null when the number is not
     * valid for its region or does not parse. It also overwrites countryCode and nationalNumber.
     * Example: values 92 and 3001234567 give "+923001234567".
     */
    public String formatPhoneNumber(String phoneNumber) {
        String formatNumber = null;

        try {
            // "PK" is only the default region for numbers written without a leading "+", so
            // "03001234567" parses as country 92, national 3001234567, while "+14155550123" keeps
            // country 1.
            Phonenumber.PhoneNumber parse = this.phoneUtil.parse(phoneNumber, "PK");
            // Validity is checked against the region the parsed number itself belongs to, not
            // against "PK".
            if (this.phoneUtil.isValidNumberForRegion(parse, this.phoneUtil.getRegionCodeForNumber(parse))) {
                this.countryCode = String.valueOf(parse.getCountryCode());
                this.nationalNumber = String.valueOf(parse.getNationalNumber());
                formatNumber = "+" + this.countryCode + this.nationalNumber;
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        // Null signals an invalid or unparsable number; the IDLE and OFFHOOK paths pass this
        // result straight to isWhitelisted.
        return formatNumber;
    }



    /**
     * Used only on API 28 and above. ringingEvent fires on the first RINGING. ExtraIdleEvent fires
     * on IDLE after a ring, and ExtraOffHookEvent on OFFHOOK after a ring. This receiver does not
     * call offHookEvent or IdleEvent.
     */
    public interface CallEventListener {
        public abstract void ringingEvent(boolean show);
        public abstract void offHookEvent(boolean show);
        public abstract void ExtraIdleEvent(boolean finish);
        public abstract void IdleEvent(boolean finish);
        public abstract void ExtraOffHookEvent(boolean isEnabled, boolean isIncoming);
    }
    /**
     * Builds "HH:MM:SS" by zero-padding each part to two digits; hours are not wrapped. Example:
     * 3,725,000 ms gives h=1, m=62%60=2, s=3725%60=5, so "01:02:05".
     */
    public final String formatDuration(long ms) {
        String h = (int) (ms / 3600000) + "";
        String m = (int) (ms / 60000 % 60) + "";
        String s = (int) (ms / 1000 % 60) + "";
        String duration = "";
        duration += (h.length() == 1 ? "0" + h : h);
        duration += ":";
        duration += (m.length() == 1 ? "0" + m : m);
        duration += ":";
        duration += (s.length() == 1 ? "0" + s : s);
        return duration;
    }


    /**
     * Calls a hidden ITelephony method by name, so it compiles against SDKs that no longer declare it
     * and runs on the devices whose ITelephony still has it; elsewhere the failure is only logged.
     */
    public void invokeTelephony(String name) {
        try {
            // getMethod finds only public methods taking no arguments; a missing method, access
            // error or failure inside the call is caught and logged, and the call keeps ringing.
            telephony.getClass().getMethod(name).invoke(telephony);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked before the contact lookup in announcer mode 2, which then treats a denied permission
     * as "do not announce".
     */
    public final boolean hasContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, which matches stored numbers by
     * phone-number comparison rather than exact text; true as soon as one row comes back.
     */
    public final boolean contactExists(Context context, String number) {
        try {
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(lookupUri, projection, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    Log.i("contactExists", "contactExists: true");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally, so it is released on the early return true as
                // well.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("contactExists", "contactExists: false");
        return false;
    }


    /**
     * Returns the first matching contact's display name, or the number itself when the provider
     * returns no cursor, no row or a null name; callers compare the result with the number to see
     * whether a name was found.
     */
    public String getContactName(Context context, final String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        String[] projection = new String[]{ContactsContract.Data.DISPLAY_NAME};

        String contactName = null;
        // Exceptions from this query are not caught here and pass to the caller.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return phoneNumber;
        }

        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contactName = cursor.getString(index);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if ((contactName != null)) {
            return contactName;
        } else {
            return phoneNumber;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Read once so every branch below compares against the same API level.
        final int sdk = android.os.Build.VERSION.SDK_INT;

        // States other than RINGING, IDLE and OFFHOOK, including a null state, fall through every
        // branch, though the preferences and helpers below are still loaded.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        // These fields are per-instance, so they are reloaded on every broadcast instead of being
        // carried over from an earlier one.
        recorderPrefs = context.getSharedPreferences("prefRecorder", Context.MODE_PRIVATE);
        callFilter = new SpamRepository(context);
        phoneUtil = PhoneNumberUtil.getInstance();


        SharedPreferences recorder = context.getSharedPreferences("Call_Recording", Context.MODE_PRIVATE);
        speakerPrefs = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        colorPrefs = context.getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);
        blockerPrefs = context.getSharedPreferences("prefBlocker", Context.MODE_PRIVATE);
        beginPrefs = context.getSharedPreferences("numberBegin", Context.MODE_PRIVATE);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // With the default "0", a number built as "+..." can never match the prefix check on the
        // ringing path.
        String beginNumber = beginPrefs.getString("number", "0");

        // onReceive runs on the main thread, so the delayed call-screen start posted below runs
        // there too. The handler is kept across broadcasts, so IDLE and OFFHOOK can cancel it.
        if (handler == null) handler = new Handler(Looper.myLooper());

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
            // Handle only the first ringing broadcast of a call
            if (isRinging)return;
            // Set before any work, so a RINGING broadcast repeated during a slow run is still
            // ignored.
            isRinging=true;

            Log.d("PhoneListener", "Receiver Ringing");

            // On API 28 and above only the listener is told; the blocking, call-screen and
            // announcer steps below run only on lower levels.
            if (sdk >= 28) {

                callEventListener.ringingEvent(true);

            }

            else

            {

                // Any failure in this block, from the reflection to the service starts, is caught
                // at the bottom and only logged, leaving the call to ring normally.
                try {
                    // Hidden ITelephony interface, used to reject blocked calls
                    Method m = telephonyManager.getClass()
                            .getDeclaredMethod("getITelephony");
                    m.setAccessible(true);

                    if (!isInCall) {

                        // The SMS announcer is told to stop while a call rings, so it does not
                        // speak over the ringtone; on API 26 and above only, since the stop is
                        // delivered with startForegroundService.
                        if (AppUtils.isServiceRunning(SMSAnnouncer_Service.class, context)){

                            if (sdk >= 26) {
                                Intent service = new Intent(context, SMSAnnouncer_Service.class);
                                service.putExtra("events", "stop");
                                context.startForegroundService(service);

                            }
                        }

                        Log.d("PHONESTATES", "NO ALREADY CALL");
                        // telephony must be set here, before any invokeTelephony call below uses
                        // it.
                        telephony = (ITelephony) m.invoke(telephonyManager);


                        // A null number skips parsing and blocking; the screen and announcer steps
                        // then see whatever fullNumber already held.
                        String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                        try {
                            if (incomingNumber != null) {

                                // Example: "03001234567" with default region "PK" parses to
                                // country 92, national 3001234567, so fullNumber becomes
                                // "+923001234567".
                                Phonenumber.PhoneNumber countryCodeNumber = phoneUtil.parse(incomingNumber, "PK");

                                // fullNumber changes only when isValidNumber returns true; otherwise
                                // it keeps its previous value.
                                if (phoneUtil.isValidNumber(countryCodeNumber)) {

                                    countryCode = String.valueOf(countryCodeNumber.getCountryCode());
                                    nationalNumber = String.valueOf(countryCodeNumber.getNationalNumber());
                                    fullNumber = "+" + countryCode + nationalNumber;
                                }

                                Log.d("PHONESTATES", "myNumber : " + fullNumber);
                                Log.d("PHONESTATES", "FLAG : " + isBlocked);
                                // Blocking runs only when prefBlocker's isEnabled is on; otherwise
                                // both the list and the prefix are ignored.
                                boolean status = blockerPrefs.getBoolean("isEnabled", false);
                                if (status) {
                                    // The list lookup runs first, but the prefix rule below wins:
                                    // with a stored prefix "+92300", "+923001234567" is rejected
                                    // by the prefix even if it is not on the list.
                                    isBlocked = callFilter.isBlocked(fullNumber);

                                    // Reject calls whose number starts with the blocked prefix
                                    if (beginNumber.length() > 0 && fullNumber.startsWith(beginNumber)) {
                                        Log.i("MyNumber", "Matched_BEGIN");
                                        // The ringer is silenced before endCall, so the user hears
                                        // as little of the rejected call as the device allows.
                                        invokeTelephony("silenceRinger");
                                        invokeTelephony("endCall");
                                        return;
                                    }

                                    if (isBlocked) {


                                        invokeTelephony("silenceRinger");
                                        invokeTelephony("endCall");
                                        // Cleared so the next call starts from false. A rejected
                                        // call gets no call screen or announcement.
                                        isBlocked = false;
                                        return;
                                    }
                                }
                            }
                        } catch (NumberParseException e) {
                            // A parse failure skips blocking only; the call-screen and announcer
                            // steps below still run with the previous fullNumber.
                            e.printStackTrace();
                        }

                        // Color calling takes precedence. Whenever prefZenlaBex isEnabled is
                        // true, one of these two branches shows the call screen and the announcer
                        // branch below never runs, whatever the "call" setting says.
                        if (speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {


                            // A GifItem with selected false is posted at ring time; the IDLE and
                            // OFFHOOK paths post one with selected true.
                            GifItem gif = new GifItem();
                            gif.setSelected(false);
                            EventBus.getDefault().post(gif);

                            // When no contact matches, the name equals fullNumber and callingName
                            // is left off the intent, so the screen gets only the number.
                            String name = getContactName(context, fullNumber);
                            final Intent intent1 = new Intent(context, ActivityCustomCallScreen_easydevsol.class);

                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // receiver's context; CLEAR_TOP reuses an existing call screen instead
                            // of stacking another.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // With an empty fullNumber, for example a hidden caller, the screen is
                            // opened without a callingNumber extra.
                            if (fullNumber.length() > 0) {
                                intent1.putExtra("callingNumber", fullNumber);
                            }

                            if (!(name.equals(fullNumber))) {
                                intent1.putExtra("callingName", name);
                            }

                            // Trace: ring at 0 s and answer at 0.6 s, and OFFHOOK drops the queued
                            // start so no screen appears; answer at 1.2 s, and the screen is
                            // already up and OFFHOOK closes it through the "avengers" broadcast.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    context.startActivity(intent1);
                                }
                            }, 1000);

                        } else if (!speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {
                            // Same steps as the branch above; the two differ only in whether the
                            // SpeakCallerName "call" switch is on.
                            Log.d("testingZenlaBex", "inside color");

                            GifItem gif = new GifItem();
                            gif.setSelected(false);
                            EventBus.getDefault().post(gif);

                            String name = getContactName(context, fullNumber);
                            final Intent intent1 = new Intent(context, ActivityCustomCallScreen_easydevsol.class);

                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            if (fullNumber.length() > 0) {
                                intent1.putExtra("callingNumber", fullNumber);
                            }

                            if (!(name.equals(fullNumber))) {
                                intent1.putExtra("callingName", name);
                            }

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    context.startActivity(intent1);
                                }
                            }, 1000);

                        } else {
                            // Without a usable number there is nothing to announce, so the
                            // broadcast ends here.
                            if (fullNumber.isEmpty()) {
                                Log.i("onReceive", "onReceive: empty number");
                                return;
                            }
                            if (speakerPrefs.getBoolean("call", false)) {
                                // In AnnouncerList, 0 announces every call, 1 announces only
                                // numbers in the announcer list, and 2 announces only numbers not
                                // in contacts. Mode 2 announces nothing without READ_CONTACTS.
                                // Other values leave the static shouldAnnounce at its previous
                                // value.
                                int type = speakerPrefs.getInt("AnnouncerList", 0);
                                switch (type) {
                                    case 0:
                                        Log.i("contactExists", "contactExists: 0");

                                        //Announce All
                                        shouldAnnounce = true;
                                        break;
                                    case 1:
                                        // Mode 1 asks SpamRepository whether the parsed number is
                                        // on the announcer list.
                                        shouldAnnounce = callFilter.isInAnnouncerList(fullNumber);
                                        break;
                                    case 2:
                                        //Unknown Numbers
                                        Log.i("contactExists", "contactExists: 2");

                                        // Permission is checked before contactExists, so mode 2
                                        // never queries contacts without READ_CONTACTS.
                                        if (hasContactsPermission(context)) {
                                            if (contactExists(context, fullNumber))
                                                shouldAnnounce = false;
                                            else
                                                shouldAnnounce = true;
                                        } else {
                                            shouldAnnounce = false;
                                        }
                                        break;
                                }


                                // The ringer mode decides whether CallService_easydevsol is
                                // started to speak the number, told to stop, or left alone.
                                switch (audioManager.getRingerMode()) {

                                    case AudioManager.RINGER_MODE_NORMAL:
                                        // announceCall is raised before the service starts; the
                                        // return after the start keeps the reset to false at the
                                        // end of this block from undoing it.
                                        CallService_easydevsol.announceCall=true;
                                        // From API 26 on, a service started from the background
                                        // must be started with startForegroundService.
                                        if (sdk >= 26) {
                                            Intent service = new Intent(context, CallService_easydevsol.class);
                                            service.setAction("mainServ").putExtra("number", fullNumber);
                                            context.startForegroundService(service);
                                        } else {
                                            Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                            serviceiSpeak.setAction("mainServ").putExtra("number", fullNumber);
                                            context.startService(serviceiSpeak);
                                        }
                                        return;

                                    case AudioManager.RINGER_MODE_VIBRATE:
                                        // In vibrate mode the caller is announced only when
                                        // AnnouncewhileVibrateMode is on; otherwise the service is
                                        // sent stopServ and announceCall ends up false.
                                        if (speakerPrefs.getBoolean("AnnouncewhileVibrateMode", false)) {
                                            CallService_easydevsol.announceCall=true;
                                            if (sdk >= 26) {
                                                Intent service = new Intent(context, CallService_easydevsol.class);
                                                service.setAction("mainServ").putExtra("number", fullNumber);
                                                context.startForegroundService(service);
                                            } else {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("mainServ").putExtra("number", fullNumber);
                                                context.startService(serviceiSpeak);
                                            }
                                            return;
                                        } else {
                                            if (sdk >= 26) {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("stopServ");
                                                context.startForegroundService(serviceiSpeak);
                                            } else {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("stopServ");
                                                context.startService(serviceiSpeak);
                                            }
                                        }
                                        break;
                                    case AudioManager.RINGER_MODE_SILENT:
                                        // In silent mode a muted music stream is raised to its
                                        // maximum minus 4, for example 15 gives 11, and a non-zero
                                        // level is left as it is; this runs whether or not
                                        // silent-mode announcing is on.
                                        int max2 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                        int current2 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                        if(current2 != 0)
                                        {
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current2, 0);
                                        }
                                        else
                                        {
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (max2-4), 0);
                                        }
                                        // Without AnnouncewhileSilentMode the broadcast ends here,
                                        // right after the volume change.
                                        if (!speakerPrefs.getBoolean("AnnouncewhileSilentMode", false)) {
                                            return;
                                        }
                                        if(speakerPrefs.getBoolean("AnnouncewhileSilentMode", false)){
                                            CallService_easydevsol.announceCall=true;
                                            if (sdk >= 26) {
                                                Intent service = new Intent(context, CallService_easydevsol.class);
                                                service.setAction("mainServ").putExtra("number", fullNumber);
                                                context.startForegroundService(service);
                                            } else {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("mainServ").putExtra("number", fullNumber);
                                                context.startService(serviceiSpeak);
                                            }
                                            return;
                                        } else {

                                            if (sdk >= 26) {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("stopServ");
                                                context.startForegroundService(serviceiSpeak);
                                            } else {
                                                Intent serviceiSpeak = new Intent(context, CallService_easydevsol.class);
                                                serviceiSpeak.setAction("stopServ");
                                                context.startService(serviceiSpeak);
                                            }
                                        }
                                        break;
                                    // Any other ringer mode ends the broadcast without touching
                                    // announceCall.
                                    default:
                                        return;

                                }

                                // Reached only from the vibrate case with its option off, since
                                // every other case returns; it leaves announceCall false.
                                CallService_easydevsol.announceCall=false;
                            }
                        }
                    }

                } catch (Exception e) {
                    // isRinging stays true after a failure here, so later RINGING broadcasts for
                    // the same call are still ignored until IDLE.
                    e.printStackTrace();
                    Log.i("PHONESTATES", "Exceptiion" + e.getMessage());
                }

            }
        }


        else if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
            Log.d("PhoneListener", "Receiver EXTRA IDLE");

            // On API 28 and above, IDLE after a ring goes to the listener; IDLE without a ring, as
            // at the end of an outgoing call, sends "recordEvents" with isStarted false.
            if (sdk >= 28) {
                
                if (isRinging)
                {
                    if (callEventListener != null) {
                        callEventListener.ExtraIdleEvent(true);
                    }
                }
                else

                {
                    Log.d("testingRecorder", "Broadcasting message idle");
                    // Sent through LocalBroadcastManager, so only receivers registered inside this
                    // app get it.
                    Intent intent2 = new Intent("recordEvents");
                    intent2.putExtra("isStarted", false);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }

                // Cleared so the next call's first RINGING is handled again.
                isRinging = false;

            }

            else {

                // Reached only on API 26 and 27. When any announcer option is on and AppUtils.isServiceRunning
                // returns false for BatteryAnnounceService_easydevsol, SMSAnnouncer_Service is
                // started, with "startBattery" when battery announcing is on.
                if (sdk >= 26 && sdk < 28) {
                    // Any of the five announcer switches brings an announcer service back once the
                    // call is over.
                    if (speakerPrefs.getBoolean("whatsAppSenderName", false) || speakerPrefs.getBoolean("whatsAppMessageContent", false) || speakerPrefs.getBoolean("sms", false) || speakerPrefs.getBoolean("smscontent", false) || speakerPrefs.getBoolean("isBatteryAnnounce", false)) {

                        boolean batteryAnnounce = speakerPrefs.getBoolean("isBatteryAnnounce", false);
                        boolean isRunning = AppUtils.isServiceRunning(BatteryAnnounceService_easydevsol.class, context);
                        if (batteryAnnounce) {
                            if (!isRunning) {
                                if (sdk < 26) {
                                    Intent serviceIntent = new Intent(context, BatteryAnnounceService_easydevsol.class);
                                    context.startService(serviceIntent);
                                } else {
                                    Intent service = new Intent(context, SMSAnnouncer_Service.class);
                                    service.putExtra("events", "startBattery");
                                    context.startForegroundService(service);
                                }
                            }
                        } else {
                            // Without battery announcing, SMSAnnouncer_Service is started with no
                            // "events" extra, as long as the battery service is not running.
                            if (!isRunning) {
                                if (sdk >= 26) {
                                    Intent service = new Intent(context, SMSAnnouncer_Service.class);
                                    context.startForegroundService(service);
                                }
                            }
                        }
                    }
                }


                // Drops a call-screen start still queued from the ring and discards the handler;
                // the next onReceive builds a new one.
                if (handler != null) {
                    handler.removeCallbacks(null);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                if (wasRinging) {
                    wasRinging = false;
                }

                // May be null; formatPhoneNumber then yields null for the whitelist lookup, and
                // the recorder gets a null number extra.
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                if (callStartTime > 0) {
                    formatDuration(System.currentTimeMillis() - callStartTime);
                }

                // All call-tracking state goes back to its idle values, so the next OFFHOOK counts
                // as the first of a new call.
                offHookCount = 0;
                callStartTime = 0;
                isInCall = false;

                isWhitelisted = callFilter.isWhitelisted(formatPhoneNumber(incomingNumber));
                Log.d("Whitelist", isWhitelisted + "");
                boolean recordingStatus = recorderPrefs.getBoolean("isEnabled", false);

                Log.d("MyRecorder", "" + recordingStatus);

                // Stopping needs the same conditions as starting on OFFHOOK (recorder enabled and
                // not whitelisted), so a whitelisted call is left alone at both ends.
                if (recordingStatus) {

                    if (!isWhitelisted) {
                        Log.d("testingRecorder", "stopped receiver");
                        Intent service = new Intent(context, ServiceRecorder_easydevsol.class);
                        service.putExtra("REC", "stopRec");
                        service.putExtra("number", incomingNumber);

                        // Build.VERSION_CODES.O is API 26, where a background start must go
                        // through startForegroundService.
                        if (sdk >= Build.VERSION_CODES.O) {
                            context.startForegroundService(service);
                        } else {
                            context.startService(service);
                        }
                    }
                }

                // With color calling on, the screen is closed through the "avengers" broadcast and
                // a GifItem with aven true. Without it, CallService_easydevsol is sent stopServ
                // below API 28 when AppUtils.isServiceRunning returns true for it.
                if (speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {
                    // Both flags are cleared here as well as at the end of the IDLE branch.
                    isInCall = false;
                    isRinging = false;

                    GifItem gif = new GifItem();
                    gif.setSelected(true);
                    // Selected true marks the end of the call for GifItem subscribers, against the
                    // false posted at ring time.
                    EventBus.getDefault().post(gif);

                    String name = getContactName(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                    // "avengers" is a global broadcast sent through Context.sendBroadcast, with
                    // flashAven "finish" telling the call screen to close.
                    Intent intent1 = new Intent("avengers");
                    intent1.putExtra("flashAven", "finish");
                    context.sendBroadcast(intent1);

                } else if (!speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {

                    // Same clean-up as the branch above, for color calling with the "call" switch
                    // off.
                    isInCall = false;
                    isRinging = false;

                    GifItem gif = new GifItem();
                    gif.setSelected(true);
                    EventBus.getDefault().post(gif);

                    Intent intent1 = new Intent("avengers");
                    intent1.putExtra("flashAven", "finish");
                    context.sendBroadcast(intent1);

                } else {

                    // Cleared before the stop so the announcer does not go on speaking after the
                    // call.
                    CallService_easydevsol.announceCall=false;

                    // Only a running CallService_easydevsol is sent stopServ, so no new foreground
                    // service is started just to be stopped.
                    if (AppUtils.isServiceRunning(CallService_easydevsol.class, context)){

                        if (sdk >= 26) {
                            if(sdk<28){
                                Intent service = new Intent(context, CallService_easydevsol.class);
                                service.setAction("stopServ");
                                context.startForegroundService(service);
                            }


                        } else {
                            Intent service = new Intent(context, CallService_easydevsol.class);
                            service.setAction("stopServ");
                            context.startService(service);
                        }
                    }

                }
            }
            // Runs for every API level, so any IDLE ends the ring phase.
            isRinging = false;
        }

        else if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            Log.d("PhoneListener", "Receiver EXTRA OFFHOOK");

            // On API 28 and above isRinging is not cleared here, so the later IDLE of an answered
            // incoming call still reaches ExtraIdleEvent instead of sending "recordEvents".
            if (sdk >= 28) {

                if (isRinging)
                {
                    callEventListener.ExtraOffHookEvent(true,true);
                }
                else

                {
                    // No ring was seen first, as for an outgoing call, so recording is signalled
                    // through the local "recordEvents" broadcast with isStarted true.
                    Log.d("testingRecorder", "Broadcasting message offHook");
                    Intent intent2 = new Intent("recordEvents");
                    intent2.putExtra("isStarted", true);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }

            } else {
                // Below API 28 this may be null on some devices or for hidden callers; it is used
                // only for the whitelist check and the recorder intent.
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // The SMS announcer is stopped once the phone goes off hook, on API 26 and above.
                if (AppUtils.isServiceRunning(SMSAnnouncer_Service.class, context)){
                    if (sdk >= 26) {
                        Intent service = new Intent(context, SMSAnnouncer_Service.class);
                        service.putExtra("events", "stop");
                        context.startForegroundService(service);
                    }
                }


                // Set before the rest of this branch so a RINGING arriving during the call skips
                // its handling.
                isInCall = true;

                offHookCount++;


                // Cancels a call screen still queued from the ring, since the call was answered
                // within the delay.
                if (handler != null) {
                    handler.removeCallbacks(null);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }

                // A later OFFHOOK in the same call, such as after answering a waiting call, keeps
                // the original start time.
                if (offHookCount == 1) {
                    callStartTime = 0;
                    callStartTime = System.currentTimeMillis();
                }

                boolean status = recorderPrefs.getBoolean("isEnabled", false);
                Log.d("Whitelist", status + "");

                // formatPhoneNumber returns null for an invalid or missing number, and that null
                // goes to isWhitelisted as is.
                isWhitelisted = callFilter.isWhitelisted(formatPhoneNumber(incomingNumber));
                Log.d("Whitelist", isWhitelisted + "");

                Log.d("Whitelist", incomingNumber + "");

                if (status) {
                    if (!isWhitelisted) {
                        Log.d("testingRecorder", "start receiver");
                        Intent recorderIntent = new Intent(context, ServiceRecorder_easydevsol.class);
                        // isRinging is still true when this OFFHOOK answers an incoming call,
                        // because the color branches below clear it only afterwards; an outgoing
                        // call has no RINGING before it, so the extra is left off.
                        if (isRinging) {
                            recorderIntent.putExtra("incoming", true);
                        }
                        recorderIntent.putExtra("REC", "startRec");
                        recorderIntent.putExtra("number", incomingNumber);

                        if (sdk >= Build.VERSION_CODES.O) {
                            context.startForegroundService(recorderIntent);
                        } else {
                            context.startService(recorderIntent);
                        }

                    }
                }

                // With color calling on, isInCall is cleared again right away, so a RINGING during
                // this call goes through the normal ringing steps.
                if (speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {
                    isInCall = false;
                    isRinging = false;
                    GifItem gif = new GifItem();
                    gif.setSelected(true);
                    // Selected true marks the answered call for GifItem subscribers, matching the
                    // IDLE path.
                    EventBus.getDefault().post(gif);

                    String name = getContactName(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                    Intent intent1 = new Intent("avengers");
                    intent1.putExtra("flashAven", "finish");
                    context.sendBroadcast(intent1);

                } else if (!speakerPrefs.getBoolean("call", false) && colorPrefs.getBoolean("isEnabled", false)) {
                    isInCall = false;
                    isRinging = false;
                    GifItem gif = new GifItem();
                    gif.setSelected(true);
                    EventBus.getDefault().post(gif);

                    String name = getContactName(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                    Intent intent1 = new Intent("avengers");
                    intent1.putExtra("flashAven", "finish");
                    context.sendBroadcast(intent1);

                } else {

                    // Cleared so CallService_easydevsol stops announcing once the call is
                    // answered.
                    CallService_easydevsol.announceCall=false;

                    // As on IDLE, only a running CallService_easydevsol is sent stopServ.
                    if (AppUtils.isServiceRunning(CallService_easydevsol.class, context)){
                        if (sdk >= 26) {
                            if(sdk<28){
                                Intent service = new Intent(context, CallService_easydevsol.class);
                                service.setAction("stopServ");
                                context.startForegroundService(service);
                            }

                        } else {
                            Intent service = new Intent(context, CallService_easydevsol.class);
                            service.setAction("stopServ");
                            context.startService(service);
                        }
                    }
                }
            }
        }
    }
}
