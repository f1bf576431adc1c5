/*
 * Screens incoming calls and reacts to the receiver's call-state events. In onScreenCall the
 * caller's number is formatted as "+" plus country code plus national number using libphonenumber,
 * with "PK" as the default region. blockNumberIfAvailable then rejects the call when the blocker's
 * "isEnabled" switch is on and the number contains a saved prefix or is in the SpamRepository
 * block list, and otherwise allows it. The same instance is handed to
 * IncomingCallReceiver_easydevsol as its listener, so ringing, off-hook and idle events start or
 * stop announcer, colour-calling and recorder services according to switches in several
 * SharedPreferences files. callerNumber, globalNumber, phoneUtil, mainHandler and repository are
 * shared state that each call overwrites, and off-hook starts a recording that idle stops.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Reciever.IncomingCallReceiver_easydevsol;

import app.calls.service.ForegroundStartRunnable;
import app.calls.service.ForegroundStartTask;
import app.zenlabex.model.GifItem;
import app.zenlabex.repository.SpamRepository;
import app.utils.AppUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.greenrobot.eventbus.EventBus;

/**
 * The class is both the Telecom screening service and the receiver's CallEventListener. The
 * receiver reaches it only through the static callEventListener field, which is set again here, in
 * onScreenCall and in onBind.
 */
public class MyCallScreeningService_easydevsol extends CallScreeningService implements IncomingCallReceiver_easydevsol.CallEventListener {
    public static final String TAG = "GSMSTATUS";
    /**
     * Holds the last formatted number, for example "+923001234567" from input "03001234567"
     * (country code 92, national number 3001234567) if it passes the validity check. Screening,
     * ringing and stopAnnouncer all overwrite it.
     */
    public String globalNumber = "";
    /**
     * Set from the repository for each screened number, and reset to false only after that number
     * has been rejected.
     */
    public boolean isBlocked = false;
    public String logTag = "PhoneListener";
    public String recorderLogTag = "TestingRecorder";
    /**
     * Runs the delayed colour-calling and announcer tasks posted by ringingEvent. Both
     * ExtraOffHookEvent and ExtraIdleEvent set it to null, and a new one is made only by the next
     * onScreenCall.
     */
    public Handler mainHandler;
    public SharedPreferences blockerPrefs;
    public SpamRepository repository;
    public SharedPreferences callerNamePrefs;
    public SharedPreferences recorderPrefs;
    public SharedPreferences zenlaBexPrefs;
    /**
     * Stores under "number" the prefix that blockNumberIfAvailable matches against.
     */
    public SharedPreferences numberBeginPrefs;

    /**
     * Recomputed from the repository on every recordCall and stopRecordCall, so it only ever
     * reflects the last number checked.
     */
    public boolean isWhitelisted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The last assignment to this static field wins, so only the most recently created or
        // bound instance receives events.
        IncomingCallReceiver_easydevsol.callEventListener = this;
    }

    @Override
    public void onScreenCall(Call.Details callDetails) {
        // The preferences, mainHandler and repository are only created in this method.
        // ringingEvent, ExtraOffHookEvent and ExtraIdleEvent therefore rely on a call having been
        // screened first.
        recorderPrefs = getSharedPreferences("prefRecorder", MODE_PRIVATE);
        callerNamePrefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
        blockerPrefs = getSharedPreferences("prefBlocker", MODE_PRIVATE);
        zenlaBexPrefs = getSharedPreferences("prefZenlaBex", MODE_PRIVATE);
        numberBeginPrefs = getSharedPreferences("numberBegin", MODE_PRIVATE);
        // When there is no handle or it has no scheme-specific part, nothing else runs and the call
        // is let through at once.
        if (callDetails.getHandle() != null && callDetails.getHandle().getSchemeSpecificPart() != null) {
            // For a tel: handle the scheme-specific part is the dialled number itself, for example
            // "+923001234567" from "tel:+923001234567".
            callerNumber = callDetails.getHandle().getSchemeSpecificPart();
            try {
                // A failure here is only logged. phoneUtil then keeps any value it already had,
                // and it is null on the first screening.
                phoneUtil = AppUtils.createPhoneNumberUtil(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // "PK" only applies to numbers without a leading "+"; a number written with a
                // country code keeps that code. Validity is then tested against the region the
                // number itself maps to, not against PK.
                Phonenumber.PhoneNumber numberProto = phoneUtil.parse(callerNumber, "PK");
                if (phoneUtil.isValidNumberForRegion(numberProto, phoneUtil.getRegionCodeForNumber(numberProto))) {
                    countryCode = String.valueOf(numberProto.getCountryCode());
                    nationalNumber = String.valueOf(numberProto.getNationalNumber());
                    globalNumber = "+" + countryCode + nationalNumber;
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
            }


            mainHandler = new Handler(Looper.getMainLooper());
            repository = new SpamRepository(this);
            // On this path the response to Telecom is sent inside blockNumberIfAvailable, so every
            // allow or reject decision is made there.
            blockNumberIfAvailable(callerNumber, callDetails);
            IncomingCallReceiver_easydevsol.callEventListener = this;

        } else respondToCall(callDetails, new CallResponse.Builder().build());


    }

    /**
     * Compares fully qualified class names against ActivityManager.getRunningServices. It returns
     * false when the manager is null or a SecurityException is thrown, so callers treat those
     * cases as "not running".
     */
    public final boolean isServiceRunning(Class<?> serviceClass, Context context) {
        try {
            final ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE is passed so the returned list is not cut short before the
                // wanted service is found.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "bind");

        IncomingCallReceiver_easydevsol.callEventListener = this;
        return super.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d(TAG, "Rebind");

        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "Unbind");

        return super.onUnbind(intent);
    }

    public void blockNumberIfAvailable(String callerNumber, Call.Details details) {
        // The prefix is read before the null checks. If none has been saved, "+000" is used in its
        // place.
        String blockedPrefix = numberBeginPrefs.getString("number", "+000");
        // When the number or the details are null, the method returns without calling
        // respondToCall.
        if (callerNumber != null && details != null) {
            try {
                // Without a phone-number helper, the call is let through unchecked.
                if (phoneUtil == null) {
                    respondToCall(details, new CallResponse.Builder().build());
                    return;
                }
                // The number is parsed again even though onScreenCall has just formatted it, so
                // the decision below depends only on this parse.
                Phonenumber.PhoneNumber numberProto = phoneUtil.parse(callerNumber, "PK");
                // Cleared first, so a number that fails the check is not judged by the last call's.
                globalNumber = null;
                if (phoneUtil.isValidNumberForRegion(numberProto, phoneUtil.getRegionCodeForNumber(numberProto))) {
                    countryCode = String.valueOf(numberProto.getCountryCode());
                    nationalNumber = String.valueOf(numberProto.getNationalNumber());
                    globalNumber = "+" + countryCode + nationalNumber;
                }
                // A number that fails validation is allowed through at once, and the prefix and
                // block-list checks are skipped.
                if (globalNumber == null) respondToCall(details, new CallResponse.Builder().build());
                if (globalNumber == null) return;
                // A number in the block list is rejected below, and only while the blocker's
                // "isEnabled" switch is on.
                isBlocked = repository.isBlocked(globalNumber);
                try {

                    Log.d("lastNumTesting", "coming : " + blockedPrefix);
                    Log.d("lastNumTesting", "contain : " + globalNumber.contains(blockedPrefix));
                    // Reject numbers matching the saved prefix, or listed numbers, while the blocker is on
                    if (globalNumber.contains(blockedPrefix) && blockerPrefs.getBoolean("isEnabled", false)) {
                        // The prefix rule is tested first, so a number that matches the prefix is
                        // rejected whether or not it is in the block list.
                        respondToCall(details, buildCallResponse());
                    } else {
                        if (isBlocked && blockerPrefs.getBoolean("isEnabled", false)) {
                            respondToCall(details, buildCallResponse());
                            // Cleared only in this branch. In the other branches the repository
                            // result stays in isBlocked until the next screening.
                            isBlocked = false;
                        } else respondToCall(details, new CallResponse.Builder().build());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("lastNumTesting", "error : " + e.getMessage());
                }
            } catch (NumberParseException e) {
                // A number libphonenumber cannot parse is allowed through.
                e.printStackTrace();
                respondToCall(details, new CallResponse.Builder().build());
            }


        } else {
            return;
        }
    }

    /**
     * Disallows and rejects the call, but keeps the notification and the call-log entry, so the
     * rejected call stays visible to the user.
     */
    public final CallResponse buildCallResponse() {
        CallResponse.Builder builder = new CallResponse.Builder();
        builder.setDisallowCall(true);
        builder.setRejectCall(true);
        builder.setSkipNotification(false);
        builder.setSkipCallLog(false);
        return builder.build();
    }


    /**
     * Work is chosen by two switches: "call" in SpeakCallerName and "isEnabled" in
     * prefZenlaBex. With both on, the SMS announcer is stopped and ForegroundStartTask runs
     * after 1 s. With only "call", the SMS announcer is stopped and the TTS service is started
     * with the number. With only colour calling, ForegroundStartRunnable runs after 1 s. With
     * neither, nothing happens.
     */
    @Override
    public void ringingEvent(boolean isEnabled) {
        int version = Build.VERSION.SDK_INT;
        // With isEnabled false, no branch runs.
        if (isEnabled) {

            Log.d(logTag, "Interface Ringing ");
            if (callerNamePrefs.getBoolean("call", false) && zenlaBexPrefs.getBoolean("isEnabled", false)) {
                // The SMS announcer is stopped only on O and above, and only when it is found
                // running. The stop is sent as an intent with "events" set to "stop".
                if (isServiceRunning(SMSAnnouncer_Service.class, this) && version >= Build.VERSION_CODES.O) {
                    Intent intent1 = new Intent(this, SMSAnnouncer_Service.class);
                    intent1.putExtra("events", "stop");
                    startForegroundService(intent1);
                }
                // The task runs after 1000 ms on the main looper unless ExtraOffHookEvent or
                // ExtraIdleEvent clears the handler first, for example when the call is answered
                // within that second.
                mainHandler.postDelayed(new ForegroundStartTask(this), 1000);
            } else if (callerNamePrefs.getBoolean("call", false) && !zenlaBexPrefs.getBoolean("isEnabled", false)) {

                if (isServiceRunning(SMSAnnouncer_Service.class, this) && version >= Build.VERSION_CODES.O) {
                    Intent intent1 = new Intent(this, SMSAnnouncer_Service.class);
                    intent1.putExtra("events", "stop");
                    startForegroundService(intent1);
                }


                if (callerNumber != null) {
                    try {
                        // If this parse fails validation, the "number" extra carries whatever
                        // globalNumber already held. After blockNumberIfAvailable handled an
                        // invalid number, that value is null.
                        Phonenumber.PhoneNumber numberProto = phoneUtil.parse(callerNumber, "PK");
                        if (phoneUtil.isValidNumberForRegion(numberProto, phoneUtil.getRegionCodeForNumber(numberProto))) {
                            countryCode = String.valueOf(numberProto.getCountryCode());
                            nationalNumber = String.valueOf(numberProto.getNationalNumber());
                            globalNumber = "+" + countryCode + nationalNumber;
                        }

                        Log.d("announcerTesting", "announcer started");
                        Intent mIntent = new Intent(this, TTS_Service_easydevsol.class);
                        mIntent.putExtra("number", globalNumber);
                        mIntent.putExtra("start", true);
                        // The TTS service is started only on P and above; on lower versions this
                        // branch only stops the SMS announcer.
                        if (version >= Build.VERSION_CODES.P) {
                            startService(mIntent);
                        }

                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if (!callerNamePrefs.getBoolean("call", false) && zenlaBexPrefs.getBoolean("isEnabled", false)) {
                // This branch needs "call" off and colour calling on; it posts the colour-calling
                // task with the same 1 s delay.
                mainHandler.postDelayed(new ForegroundStartRunnable(this), 1000);
            }


        }
    }

    @Override
    public void offHookEvent(boolean isEnabled) {

    }

    @Override
    public void ExtraOffHookEvent(boolean isEnabled, boolean isIncoming) {
        int version = Build.VERSION.SDK_INT;

        if (isEnabled) {

            Log.d(logTag, "Interface Extra Off Hook");
            // removeCallbacksAndMessages(null) drops every pending task, so a colour-calling or
            // announcer start posted on ringing cannot fire after the call has been answered.
            if (mainHandler != null) {
                mainHandler.removeCallbacks(null);
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (callerNamePrefs.getBoolean("call", false) &&
                    zenlaBexPrefs.getBoolean("isEnabled", false)) {
                if (isServiceRunning(SMSAnnouncer_Service.class, this)
                        && version >= Build.VERSION_CODES.O) {
                    Intent intent1 = new Intent(this, SMSAnnouncer_Service.class);
                    intent1.putExtra("events", "stop");
                    startForegroundService(intent1);
                }
                // Subscribers to the default EventBus receive a GifItem with selected set to true
                // when the line goes off hook.
                GifItem event = new GifItem();
                event.selected = true;
                EventBus.getDefault().post(event);
                if (version >= Build.VERSION_CODES.P) {
                    // The foreground starter is told to stop with "start" false, and only on P and
                    // above when it is found running.
                    if (AppUtils.isServiceRunning(ForeGroundStarter_easydevsol.class,
                            this)) {
                        Intent mIntent = new Intent(this,
                                ForeGroundStarter_easydevsol.class);
                        mIntent.putExtra("start", false);
                        startForegroundService(mIntent);

                    }
                }
                Log.d(logTag, "Interface IDLE Line check");
            } else if (callerNamePrefs.getBoolean("call", false) &&
                    !zenlaBexPrefs.getBoolean("isEnabled", false)) {
                if (isServiceRunning(SMSAnnouncer_Service.class, this)
                        && version >= Build.VERSION_CODES.O) {
                    Intent intent1 = new Intent(this, SMSAnnouncer_Service.class);
                    intent1.putExtra("events", "stop");
                    startForegroundService(intent1);
                }

                // Stops the TTS announcement for this number, since in this branch only
                // caller-name speaking is on.
                stopAnnouncer(callerNumber);

            } else {

                // This branch also covers the case where neither switch is on, so the event is
                // still posted and the starter is still stopped.
                GifItem event = new GifItem();
                event.selected = true;
                EventBus.getDefault().post(event);
                if (version >= Build.VERSION_CODES.P) {
                    if (AppUtils.isServiceRunning(ForeGroundStarter_easydevsol.class,
                            this)) {
                        Intent mIntent = new Intent(this,
                                ForeGroundStarter_easydevsol.class);
                        mIntent.putExtra("start", false);
                        startForegroundService(mIntent);

                    }
                }
                Log.d(logTag, "Interface IDLE Line check");
            }
            // isIncoming is passed on to the recording. With no number, or an empty
            // one, nothing is recorded.
            if (callerNumber != null && callerNumber.length()>0)
            recordCall(callerNumber, isIncoming);


        }
        }


    @Override
    public void ExtraIdleEvent(boolean isEnabled) {
        int version = Build.VERSION.SDK_INT;
        if (isEnabled) {

            Log.d(logTag, "Interface Extra Idle");
            // Any delayed start still pending from ringing is discarded here as well, so a call
            // missed within one second starts nothing.
            if (mainHandler != null) {
                mainHandler.removeCallbacks(null);
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (callerNamePrefs.getBoolean("call", false) &&
                    zenlaBexPrefs.getBoolean("isEnabled", false)) {
                // After the call, the announcer services are brought back only when at least one
                // of these five message or battery announcement options is on.
                if (callerNamePrefs.getBoolean("whatsAppSenderName", false)
                        || callerNamePrefs.getBoolean("whatsAppMessageContent", false)
                        || callerNamePrefs.getBoolean("sms", false)
                        || callerNamePrefs.getBoolean("smscontent", false)
                        || callerNamePrefs.getBoolean("isBatteryAnnounce", false)
                ) {
                    // With battery announcing on, versions below O start the battery service
                    // itself. From O on, SMSAnnouncer_Service is started in its place with
                    // "startBattery", which registers its battery receiver again.
                    if (callerNamePrefs.getBoolean("isBatteryAnnounce", false)) {
                        if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this)) {
                            if (version < Build.VERSION_CODES.O) {
                                startService(new Intent(this,
                                        BatteryAnnounceService_easydevsol.class));
                            } else {
                                Intent serviceIntent =
                                        new Intent(this,
                                                SMSAnnouncer_Service.class);
                                serviceIntent.putExtra("events", "startBattery");
                                startForegroundService(serviceIntent);
                            }
                        }
                    } else {
                        // Without battery announcing, SMSAnnouncer_Service is started on O and
                        // above with no "events" extra, and only while the battery service is not
                        // running.
                        if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this)
                                && version >= Build.VERSION_CODES.O) {

                            Intent serviceIntent = new Intent(this,
                                    SMSAnnouncer_Service.class);
                            startForegroundService(serviceIntent);
                        }
                    }
                }
                GifItem event = new GifItem();
                event.selected = true;
                EventBus.getDefault().post(event);
                if (version >= Build.VERSION_CODES.P) {
                    if (AppUtils.isServiceRunning(ForeGroundStarter_easydevsol.class,
                            this)) {
                        Intent mIntent = new Intent(this,
                                ForeGroundStarter_easydevsol.class);
                        mIntent.putExtra("start", false);
                        startForegroundService(mIntent);

                    }
                }
                Log.d(logTag, "Interface IDLE Line check");
            } else if (!callerNamePrefs.getBoolean("call", false) &&
                    zenlaBexPrefs.getBoolean("isEnabled", false)) {
                // With only colour calling on, the announcers are left alone; only the event is
                // posted and the foreground starter is stopped.
                GifItem event = new GifItem();
                event.selected = true;
                EventBus.getDefault().post(event);
                if (version >= Build.VERSION_CODES.P) {
                    if (AppUtils.isServiceRunning(ForeGroundStarter_easydevsol.class,
                            this)) {
                        Intent mIntent = new Intent(this,
                                ForeGroundStarter_easydevsol.class);
                        mIntent.putExtra("start", false);
                        startForegroundService(mIntent);

                    }
                }
                Log.d(logTag, "Interface IDLE Line check");
            } else if (callerNamePrefs.getBoolean("call", false) &&
                    !zenlaBexPrefs.getBoolean("isEnabled", false)) {
                if (callerNamePrefs.getBoolean("whatsAppSenderName", false)
                        || callerNamePrefs.getBoolean("whatsAppMessageContent", false)
                        || callerNamePrefs.getBoolean("sms", false)
                        || callerNamePrefs.getBoolean("smscontent", false)
                        || callerNamePrefs.getBoolean("isBatteryAnnounce", false)
                ) {
                    if (callerNamePrefs.getBoolean("isBatteryAnnounce", false)) {
                        if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this)) {
                            if (version < Build.VERSION_CODES.O) {
                                startService(new Intent(this,
                                        BatteryAnnounceService_easydevsol.class));
                            } else {
                                Intent serviceIntent =
                                        new Intent(this,
                                                SMSAnnouncer_Service.class);
                                serviceIntent.putExtra("events", "startBattery");
                                startForegroundService(serviceIntent);
                            }
                        }
                    } else {
                        if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this)
                                && version >= Build.VERSION_CODES.O) {

                            Intent serviceIntent = new Intent(this,
                                    SMSAnnouncer_Service.class);
                            startForegroundService(serviceIntent);
                        }
                    }
                }
                // Like the off-hook case, this branch ends any TTS announcement for the number.
                stopAnnouncer(callerNumber);

            }
            // Runs whichever switches are set, so a recording started on off-hook is stopped even
            // when neither "call" nor colour calling is on.
            stopRecordCall(callerNumber);

        }

    }

    @Override
    public void IdleEvent(boolean isEnabled) {

    }

    /**
     * Looks the number up through ContactsContract.PhoneLookup and returns the display name of the
     * first match. It returns "Unknown Number" when nothing matches or the lookup throws, and the
     * number unchanged when the query returns no cursor.
     */
    public String getContactName(Context context, String phoneNumber) {
        String contactName = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup._ID
            };
            Cursor cursor = contentResolver.query(uri, projection, null,
                    null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contactName =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    // The contact ID is read but not kept.
                    cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } else {
                return phoneNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contactName != null) {
            return contactName;
        } else {
            return "Unknown Number";
        }
    }

    public void stopAnnouncer(String cNumber) {
        // Nothing is sent unless the TTS service is found running.
        if (AppUtils.isServiceRunning(TTS_Service_easydevsol.class, this)) {

            Log.d("announcerTesting", "announcer stopped");

            if (cNumber != null) {
                try {
                    Phonenumber.PhoneNumber numberProto = phoneUtil.parse(cNumber, "PK");

                    if (phoneUtil.isValidNumberForRegion(numberProto, phoneUtil.getRegionCodeForNumber(numberProto))) {
                        countryCode = String.valueOf(numberProto.getCountryCode());
                        nationalNumber = String.valueOf(numberProto.getNationalNumber());
                        globalNumber = "+" + countryCode + nationalNumber;
                    }

                    Log.d("announcerTesting", "announcer started");
                    Intent mIntent = new Intent(this, TTS_Service_easydevsol.class);
                    // Sends "start" false with the formatted number. If this parse fails
                    // validation, the previous globalNumber is sent instead.
                    mIntent.putExtra("number", globalNumber);
                    mIntent.putExtra("start", false);
                    // As when the announcer is started, the stop intent is only sent on P and
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        startService(mIntent);

                    }

                } catch (NumberParseException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * These are filled in by every parse in the class; each call leaves behind the last valid
     * number's values.
     */
    public String countryCode, nationalNumber, callerNumber;
    public PhoneNumberUtil phoneUtil;

    /**
     * Returns the formatted number, or null when the number cannot be parsed or fails validation.
     * For example, "03001234567" gives "+923001234567". The local variable hides the globalNumber
     * field, so only countryCode and nationalNumber are changed here.
     */
    public String parseNumbertoGlobal(String number) {
        String globalNumber = null;
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(number, "PK");

            if (phoneUtil.isValidNumberForRegion(numberProto, phoneUtil.getRegionCodeForNumber(numberProto))) {
                countryCode = String.valueOf(numberProto.getCountryCode());
                nationalNumber = String.valueOf(numberProto.getNationalNumber());
                globalNumber = "+" + countryCode + nationalNumber;
            }

        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return globalNumber;
    }

    public void stopRecordCall(String phoneNumber) {
        // Uses the library's shared instance rather than the one from AppUtils, and replaces
        // phoneUtil for every later parse.
        phoneUtil = PhoneNumberUtil.getInstance();
        // A whitelisted number is not recorded. recordCall applies the same test, so start and
        // stop stay paired for a given number.
        isWhitelisted = repository.isWhitelisted(parseNumbertoGlobal(phoneNumber));
        // Preferences are read again here, so the recorder switch in effect when the call ends is
        // the one that counts.
        recorderPrefs = getSharedPreferences("prefRecorder", MODE_PRIVATE);
        boolean isRecorderOn = recorderPrefs.getBoolean("isEnabled", false);
        if (isRecorderOn && !isWhitelisted) {
            int version = Build.VERSION.SDK_INT;
            // From Q on, the stop request goes to the accessibility service. Below Q it goes to
            // ServiceRecorder_easydevsol, started as a foreground service on O and above.
            if (version >= Build.VERSION_CODES.Q) {
                Intent mIntent = new Intent(this, MyAccessibilityService_easydevsol.class);
                mIntent.putExtra("REC", "stopRec");
                // The raw caller number is passed on, not the formatted one.
                mIntent.putExtra("number", phoneNumber);
                startService(mIntent);
            } else {
                Log.d("CallRecorderService", "Android 9");
                Intent mIntent = new Intent(this, ServiceRecorder_easydevsol.class);
                mIntent.putExtra("REC", "stopRec");
                mIntent.putExtra("number", phoneNumber);
                if (version >= Build.VERSION_CODES.O) {
                    startForegroundService(mIntent);
                } else {
                    startService(mIntent);
                }

            }
        }

    }

    /**
     * Mirrors stopRecordCall with "startRec" and adds the "incoming" flag, so the two methods send
     * requests to the same service for the same Android version.
     */
    public void recordCall(String phoneNumber, boolean isIncoming) {
        phoneUtil = PhoneNumberUtil.getInstance();

        isWhitelisted = repository.isWhitelisted(parseNumbertoGlobal(
                phoneNumber));

        recorderPrefs = getSharedPreferences("prefRecorder", MODE_PRIVATE);
        boolean isRecorderOn = recorderPrefs.getBoolean("isEnabled", false);
        // The converted number is logged for checking and may be null for an invalid number.
        Log.d(recorderLogTag, parseNumbertoGlobal(phoneNumber));

        Log.d(recorderLogTag, String.valueOf(isRecorderOn));
        Log.d(recorderLogTag, String.valueOf(isWhitelisted));
        if (isRecorderOn && !isWhitelisted) {

            int version = Build.VERSION.SDK_INT;
            // Q and above record through the accessibility service. Lower versions use the
            // recorder service, which needs startForegroundService on O and above.
            if (version >= Build.VERSION_CODES.Q) {
                Intent mIntent = new Intent(this, MyAccessibilityService_easydevsol.class);
                mIntent.putExtra("incoming", isIncoming);
                mIntent.putExtra("REC", "startRec");
                mIntent.putExtra("number", phoneNumber);
                startService(mIntent);
            } else {
                Log.d(recorderLogTag, "Android 9");
                Intent mIntent = new Intent(this, ServiceRecorder_easydevsol.class);
                mIntent.putExtra("incoming", isIncoming);
                mIntent.putExtra("REC", "startRec");
                mIntent.putExtra("number", phoneNumber);
                if (version >= Build.VERSION_CODES.O) {
                    startForegroundService(mIntent);
                } else {
                    startService(mIntent);
                }
            }
        }
    }
}
