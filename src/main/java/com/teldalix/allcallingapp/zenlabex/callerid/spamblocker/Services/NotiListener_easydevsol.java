package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Utils.HuaweiFinishActivity_easydevsol;

import app.autostart.dialog.EmptyStrings;
import app.zenlabex.repository.SpamRepository;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class NotiListener_easydevsol extends NotificationListenerService {
    /**
     * Set once the caller title is taken from a dialer notification and cleared by
     * onNotificationRemoved; while it is true, later dialer notifications leave callerNumber
     * alone.
     */
    public boolean notificationHandled = false;
    public SpamRepository repository;
    public boolean isWhitelisted = false;
    public SharedPreferences recorderPrefs;
    /**
     * Title of the dialer notification, read by the delayed start and by the stop; it is parsed as
     * a number first and looked up as a contact display name if parsing throws.
     */
    public String callerNumber;
    public PhoneNumberUtil phoneUtil;
    /**
     * countryCode and nationalNumber are overwritten by every successful format in the receiver
     * and in getFormattedNumber, so they hold the parts of the last number formatted.
     */
    public String countryCode;
    public String nationalNumber;
    /**
     * Created on the first broadcast, bound to the main looper where local broadcasts are
     * delivered, and reused afterwards.
     */
    public Handler handler;
    /**
     * Holds the start scheduled by the latest isStarted broadcast; removeCallbacks reaches only
     * the runnable this field currently holds.
     */
    public Runnable delayedRunnable;
    public String logTag = "TestingRecorder";
    /**
     * Counts SMS notifications since the last reset; being static, it is shared by every instance
     * of this service.
     */
    public static int notificationCount = 0;
    public HuawAnnounceService_easydevsol huaweiAnnouncer = new HuawAnnounceService_easydevsol();
    public WhatsAppAnnounceService_easydevsol whatsAppAnnouncer = new WhatsAppAnnounceService_easydevsol();
    public SharedPreferences notificationPrefs;
    /**
     * Counts WhatsApp ticker texts; the notification that brings it to 1 becomes whatsAppSender.
     */
    public int whatsAppCount = 0;
    /**
     * Starts at 5 and is set to 0 by resetState; while it is 0, the extras branch of handleSms
     * restarts notificationCount before counting.
     */
    public static int dedupeCounter = 5;
    public AudioManager audioManager;
    public SharedPreferences announcePrefs;
    /**
     * Sender and text of the last SMS or WhatsApp notification handled; resetState sets all three
     * back to null.
     */
    public String whatsAppSender,senderName,messageText;

    /**
     * Receives the local "recordEvents" broadcasts registered in onCreate. An isStarted extra of
     * true schedules startRecording 1500 ms later. False, or a missing extra, cancels any pending
     * start and calls stopRecording at once. Both paths parse callerNumber the same way and fall
     * back to a contact lookup when parsing throws.
     */
    public final BroadcastReceiver recordEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One Handler serves every broadcast, so a stop and onNotificationRemoved can cancel
            // the pending delayedRunnable.
            if (handler == null) handler = new Handler();
            // In this class phoneUtil is set only here, and getFormattedNumber reads it, so
            // formatting works only after a broadcast has arrived.
            phoneUtil = PhoneNumberUtil.getInstance();
            boolean isStarted = intent.getBooleanExtra("isStarted", false);
            Log.d("testingRecorder", "inside on Recieve : " + isStarted);
            if (isStarted) {
                Log.d("testingRecorder", "started");
                delayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("testingRecorder", "Number : " + callerNumber);
                        // Parsing throws NumberParseException when the title is not a number, for
                        // example a display name; the catch below then treats the title as a
                        // contact name.
                        try {
                            // Convert the raw caller number to E.164 format
                            Phonenumber.PhoneNumber number = phoneUtil.parse(callerNumber, "PK");
                            // Check if the number is valid
                            if (phoneUtil.isValidNumberForRegion(number, phoneUtil.getRegionCodeForNumber(number))) {
                                // Format the number in E.164 format
                                countryCode = String.valueOf(number.getCountryCode());
                                nationalNumber = String.valueOf(number.getNationalNumber());
                                // For "+92 300 1234567", getCountryCode() gives 92 and
                                // getNationalNumber() gives 3001234567, so e164Number is
                                // "+923001234567". A number that parses but fails the validity
                                // check starts nothing, since only a parse failure reaches the
                                // lookup fallback.
                                String e164Number = "+" + countryCode + nationalNumber;
                                startRecording(e164Number);
                                Log.d("testingRecorder", "Valid : " + e164Number);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMsg = e.getMessage();
                            Log.d("testingRecorder", "Error : " + errorMsg + "  " + lookupNumberByName(callerNumber, NotiListener_easydevsol.this));
                            // lookupNumberByName returns "" when no contact matches, when
                            // READ_CONTACTS is not granted or below Android 6; startRecording then
                            // records under "Unknown" without a whitelist check.
                            startRecording(lookupNumberByName(callerNumber, NotiListener_easydevsol.this));
                        }
                    }
                };
                // callerNumber is read when the runnable runs, 1500 ms after the broadcast, so a
                // title stored by onNotificationPosted within that time is used. A notification
                // removal or a stop before then cancels the start.
                handler.postDelayed(delayedRunnable, 1500);
            } else {
                // Removing the pending runnable means a stop that arrives within 1500 ms of a
                // start keeps startRecording from running, while the stop below is still sent.
                handler.removeCallbacks(delayedRunnable);
                Log.d("testingRecorder", "Number : " + callerNumber);
                Log.d("testingRecorder", "Stopped inside Runnable");
                try {
                    // Convert the raw caller number to E.164 format
                    Phonenumber.PhoneNumber number = phoneUtil.parse(callerNumber, "PK");
                    // e164Number stays null in the invalid branch, so that log prints null and no
                    // stop is sent for a number that parses but is not valid; only a parse failure
                    // falls back to the contact lookup.
                    String e164Number = null;
                    // Check if the number is valid
                    if (phoneUtil.isValidNumberForRegion(number, phoneUtil.getRegionCodeForNumber(number))) {
                        // Format the number in E.164 format
                        countryCode = String.valueOf(number.getCountryCode());
                        nationalNumber = String.valueOf(number.getNationalNumber());
                        e164Number = "+" + countryCode + nationalNumber;
                        stopRecording(e164Number);
                        Log.d("testingRecorder", "is Valid Number : " + e164Number);
                        Log.d("testingRecorder", "Valid : " + e164Number);
                    } else {
                        Log.d("testingRecorder", "is inValid Number : " + e164Number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("testingRecorder", "Exception Number : " + e.getMessage());
                    stopRecording(lookupNumberByName(callerNumber, NotiListener_easydevsol.this));

                }

            }

        }
    };

    /**
     * This returns "+<country code><national number>" for a number that passes the check and
     * otherwise the contact lookup result, which is "" when nothing matches. Only
     * NumberParseException is caught, so other exceptions reach the caller. It also overwrites the
     * countryCode and nationalNumber fields.
     */
    public String getFormattedNumber(String callerNumber) {
        String eNumber = "";
        try {
            // Convert the raw caller number to E.164 format
            Phonenumber.PhoneNumber number = null;
            // Unlike the receiver, this also falls back to the contact lookup for a number that
            // parses but is not valid. With "03001234567", the PK default region gives country
            // code 92 and national number 3001234567, so "+923001234567" is returned; passing that
            // result back in returns the same string.
            number = phoneUtil.parse(callerNumber, "PK");

            // Check if the number is valid
            if (phoneUtil.isValidNumberForRegion(number, phoneUtil.getRegionCodeForNumber(number))) {
                // Format the number in E.164 format
                countryCode = String.valueOf(number.getCountryCode());
                nationalNumber = String.valueOf(number.getNationalNumber());
                eNumber = "+" + countryCode + nationalNumber;
                return eNumber;

            } else {
                return lookupNumberByName(callerNumber, NotiListener_easydevsol.this);
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
            return lookupNumberByName(callerNumber, NotiListener_easydevsol.this);

        }
    }


    /**
     * Runs for every posted notification. It first captures a caller title from the dialer for the
     * recording path, then, separately, routes notifications of the default SMS app to handleSms,
     * and WhatsApp notifications to handleWhatsApp followed by a ringer-mode check. Exceptions in
     * the SMS and WhatsApp part are printed and dropped.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        int apiVersion = Build.VERSION.SDK_INT;
        String packageName;
        Log.d("NotificationTesting", "Notification Posted");
        packageName = sbn.getPackageName();
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // From Android 10 only notifications of the system dialer package are taken as calls.
        // Below that, those of the default dialer package, while notificationHandled is false.
        if (apiVersion >= Build.VERSION_CODES.Q) {
            String dialerPackage = telecomManager.getSystemDialerPackage();
            try {
                if (packageName.equals(dialerPackage)) {
                    if (!notificationHandled) {
                        // The flag is set before the extras are read, so even a failure while
                        // reading keeps later dialer notifications from replacing callerNumber
                        // until a notification is removed.
                        notificationHandled = true;
                        Bundle extras = sbn.getNotification().extras;
                        String title = extras.getString(Notification.EXTRA_TITLE);
                        String message = extras.getString(Notification.EXTRA_TEXT);
                        // The title is stored unchanged; it can be a number or a name, which the
                        // receiver resolves when a start or stop broadcast arrives.
                        callerNumber = title;
                        Log.d("messageTesting", "From: " + callerNumber);
                        Log.d("messageTesting", "Message: " + message);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!notificationHandled && (apiVersion < Build.VERSION_CODES.M || packageName.equals(telecomManager.getDefaultDialerPackage()))) {
            // Before Android 6 the notification of any package is taken here, because the default
            // dialer check is reached only from API 23; on Android 6 to 9 only the default
            // dialer's notifications count.
            notificationHandled = true;
            Bundle extras = sbn.getNotification().extras;
            String title = extras.getString(Notification.EXTRA_TITLE);
            String message = extras.getString(Notification.EXTRA_TEXT);
            callerNumber = title;
            Log.d("messageTesting", "Package : " + packageName + " From: " + callerNumber);

            Log.d("messageTesting", "Package : " + packageName + " Message: " + message);

        }
        // A null result or an exception leaves smsPackage null, and then no notification is routed
        // to handleSms.
        String smsPackage = null;
        try {
            smsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // announcePrefs and audioManager are refreshed for each notification because
            // announceSms reads both without null checks; the SMS path is entered only when
            // audioManager is not null.
            announcePrefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            Log.d("NotificationTesting", "package : " + packageName);
            Log.d("NotificationTesting", "sms package : " + smsPackage);
            if (packageName != null && packageName.equals(smsPackage)) {
                if (audioManager != null)
                {
                    resetState();
                    handleSms(sbn);
                }
            } else if (packageName != null && packageName.equals("com.whatsapp")) {
                Log.d("WhatsappTesting", "inside Notification Listener");
                // resetState clears whatsAppSender but not whatsAppCount, so after this call
                // whatsAppSender is set again only if the count in handleWhatsApp reaches 1 on
                // this notification; otherwise the intents below carry null as the name.
                resetState();
                handleWhatsApp(sbn);
                if (audioManager == null)
                    return;
                // Ringer mode picks the gate: vibrate needs AnnouncewhileVibrateModeWhats, silent
                // needs AnnouncewhileSilentModeWhats and normal needs no mode switch, while all
                // three also need whatsAppSenderName or whatsAppMessageContent. From Android 8 the
                // announcement runs in SMSAnnouncer_Service as a foreground service; earlier,
                // whatsAppAnnouncer is called directly with the notification.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_VIBRATE:
                        try {
                            if (announcePrefs.getBoolean("AnnouncewhileVibrateModeWhats", false) == false)
                                return;
                            if (announcePrefs.getBoolean("whatsAppSenderName", false) || announcePrefs.getBoolean("whatsAppMessageContent", false))
                                Log.d("whatsAppTestingContent", "vibrate");
                            else
                                return;
                            if (apiVersion >= Build.VERSION_CODES.O) {
                                Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                                intent.putExtra("events", "WhatsAppAnnouncer");
                                intent.putExtra("WhatsAppName", whatsAppSender);
                                intent.putExtra("notificationKey", sbn.getKey());
                                startForegroundService(intent);
                            } else
                                whatsAppAnnouncer.onWhatsAppNotification(NotiListener_easydevsol.this, sbn);
                            // Returning here skips the break, which is reached only when the try
                            // throws.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case AudioManager.RINGER_MODE_SILENT:
                        try {
                            if (announcePrefs.getBoolean("AnnouncewhileSilentModeWhats", false) == false)
                                return;
                            Log.d("whatsAppTestingContent", "silent");
                            if (announcePrefs.getBoolean("whatsAppSenderName", false) || announcePrefs.getBoolean("whatsAppMessageContent", false))
                                ;
                            else
                                return;
                            if (apiVersion >= Build.VERSION_CODES.O) {
                                Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                                intent.putExtra("events", "WhatsAppAnnouncer");
                                intent.putExtra("WhatsAppName", whatsAppSender);
                                intent.putExtra("notificationKey", sbn.getKey());
                                startForegroundService(intent);
                            } else
                                whatsAppAnnouncer.onWhatsAppNotification(NotiListener_easydevsol.this, sbn);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        break;

                    case AudioManager.RINGER_MODE_NORMAL:
                        try {
                            Log.d("TestingWhatsappAnnounce", "name : " + announcePrefs.getBoolean("whatsAppSenderName", false));
                            Log.d("TestingWhatsappAnnounce", "name : " + announcePrefs.getBoolean("whatsAppMessageContent", false));
                            if (announcePrefs.getBoolean("whatsAppSenderName", false) || announcePrefs.getBoolean("whatsAppMessageContent", false))
                                ;
                            else
                                return;
                            // The service gets the sender kept by handleWhatsApp and the
                            // notification key, not the StatusBarNotification itself.
                            if (apiVersion >= Build.VERSION_CODES.O) {
                                Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                                intent.putExtra("events", "WhatsAppAnnouncer");
                                intent.putExtra("WhatsAppName", whatsAppSender);
                                intent.putExtra("notificationKey", sbn.getKey());
                                startForegroundService(intent);
                            } else {
                                Log.d("TestingWhatsappAnnounce", "start");
                                try {
                                    Log.d("TestingWhatsappAnnounce", "start");
                                    whatsAppAnnouncer.onWhatsAppNotification(NotiListener_easydevsol.this, sbn);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("TestingWhatsappAnnounce", "erro : " + e.getMessage());
                                }

                            }
                            return;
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
     * Clears the SMS counters and the cached sender and text. onNotificationPosted calls it right
     * before handleSms, so notificationCount is 0 on entry there and its first increment gives 1.
     * Setting dedupeCounter to 0 also makes the extras branch of handleSms restart
     * notificationCount. onStartCommand calls it for an intent with a "key" extra.
     */
    public void resetState() {
        Log.d("notiRemovingTest", "removed");
        dedupeCounter = 0;
        notificationCount = 0;
        senderName = null;
        messageText = null;
        whatsAppSender = null;
    }

    /**
     * Takes sender and text from an SMS notification of the default SMS app and stores them in
     * EmptyStrings.lastSmsSender and lastSmsText. On the first counted notification it announces
     * them through announceSms and, when the screen is off, opens HuaweiFinishActivity_easydevsol.
     * A non-empty ticker text is split at its first colon; otherwise the extras are read, from
     * EXTRA_TEXT_LINES when present, else from EXTRA_BIG_TEXT. Any exception ends the method
     * through the outer catch.
     */
    public void handleSms(StatusBarNotification sbn) {
        Log.d("NotificationTesting", "getSMSContent");
        String packageName = sbn.getPackageName();
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        String smsSender = null;
        try {
            if (packageName.equals(defaultSmsPackage)) {
                Log.i("iaminn", "onNotificationPosted: createeeeee 555");
                Log.i("checkMIUI", "onNotificationPosted: yes default package" + defaultSmsPackage);


                final Bundle extras;
                String sender = null;
                String message = null;
                if (sbn.getNotification() != null && sbn.getNotification().tickerText != null && sbn.getNotification().tickerText.toString().length() > 0) {
                    String msg = sbn.getNotification().tickerText.toString();
                    Log.i("checkMIUI", "onNotificationPosted: inside >> 000" + msg);
                    if (msg.length() > 0) {
                        Log.i("checkMIUI", "onNotificationPosted: inside  str2>>000");

                        // For the ticker "Store: Sale today" this gives sender "Store" and message
                        // " Sale today", with its leading space kept. With no colon, indexOf
                        // returns -1 and substring(0, -1) throws, which the outer catch swallows.
                        sender = msg.substring(0, msg.indexOf(":"));
                        message = msg.substring(msg.indexOf(":") + 1);
                        EmptyStrings.lastSmsSender = sender;
                        EmptyStrings.lastSmsText = message;
                        ++notificationCount;
                        // Only the first counted ticker notification is announced, plus the second
                        // one on Xiaomi devices; other counts just update EmptyStrings.
                        if (notificationCount == 1) {
                            senderName = EmptyStrings.lastSmsSender;
                            messageText = EmptyStrings.lastSmsText;
                            Log.d("NotificationTesting", "Upper 1 Notification From : " + senderName);
                            announceSms(senderName, messageText, sbn);

                            Log.i("repeatDone", "createHuawSms: 121212 ");
                            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                            // isInteractive() is false while the screen is off;
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                            // context.
                            if (!pm.isInteractive()) {
                                final Intent intent = new Intent(this, HuaweiFinishActivity_easydevsol.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else
                                Log.i("DozeMode", "createHuawSms: notttt sleeping");

                        } else if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && notificationCount == 2) {
                            senderName = EmptyStrings.lastSmsSender;
                            messageText = EmptyStrings.lastSmsText;
                            Log.d("NotificationTesting", "Upper 2 Notification From : " + senderName);
                            announceSms(senderName, messageText, sbn);
                            Log.i("repeatDone", "createHuawSms: 131313 ");
                            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                            if (!pm.isInteractive()) {
                                Log.i("DozeMode", "createHuawSms: sleeping");
                                final Intent intent = new Intent(this, HuaweiFinishActivity_easydevsol.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else
                                Log.i("DozeMode", "createHuawSms: notttt sleeping");

                            try {
                                Log.i("checkFlash", "onNotificationPosted: insideeee 000 ");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("iaminn", "onNotificationPosted: eeeeeee 555");
                    } else {
                        Log.i("checkMIUI", "onNotificationPosted: inside >> 000 elseeee");
                        Log.i("checkMIUI", "onNotificationPosted: outsideeeeee  str2>>000");
                    }
                    Log.i("checkFlash", "onNotificationPosted: insideeee 0000011111 ");
                } else {
                    Log.i("checkMIUI", "onNotificationPosted: lengthttttt <<<<< 0000");
                    if (sbn.getNotification() != null)
                        extras = sbn.getNotification().extras;
                    else extras = null;
                    // message2 starts empty, but getCharSequenceArray returns null when
                    // EXTRA_TEXT_LINES is absent, which the null check below handles.
                    CharSequence[] message2 = new CharSequence[0];
                    String btSmsNotificationContent = null;

                    if (extras != null)
                        message2 = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                    if (message2 != null && message2.length > 0) {
                        String content = "";

                        for (CharSequence aMessage2 : message2) {
                            content = content + aMessage2;
                            if (content.contains(" @ ")) {
                                break;
                            }
                        }
                        String lineText = "";
                        // Each line overwrites btSmsNotificationContent, so the last line of the
                        // list is the one kept. For "Store: Sale today", indexOf(": ") is 5,
                        // substring(6) is " Sale today" and trimming gives "Sale today"; a line
                        // without ": " is kept whole.
                        for (int i = 0; i < message2.length; i++) {
                            Log.i("iaminn", "notiiiiiii  = " + i + "  charSequenceArray.length = " + message2.length);
                            String message3 = (message2[i] + "");
                            try {
                                // text after the "sender: " prefix, or the whole line when there is none
                                lineText = message3.substring(message3.indexOf(": ") + 1);
                            } catch (StringIndexOutOfBoundsException e) {
                            }
                            // indexOf(": ") + 1 is 0 only when the line has no separator; the
                            // space added then is removed again by trim().
                            if ((message3.indexOf(": ") + 1) == 0) {
                                lineText = " " + lineText;
                            }
                            if (lineText != null) {
                                btSmsNotificationContent = lineText.trim();
                            }

                            if (i == message2.length - 1) {
                                i++;
                            }
                        }

                        // These lines give no sender, so lastSmsSender becomes null in this case.
                        smsSender = null;
                    } else if (extras != null && extras.getCharSequence(Notification.EXTRA_BIG_TEXT) != null) {
                        Log.i("inside", "create: ");
                        String title = extras.getString(Notification.EXTRA_TITLE);
                        // The text comes from EXTRA_TEXT, while EXTRA_BIG_TEXT is only tested for
                        // presence; a missing EXTRA_TEXT makes toString() throw here, which ends
                        // the method through the outer catch.
                        String str_Exact_Sms = " " + extras.getCharSequence(Notification.EXTRA_TEXT).toString();
                        smsSender = title;
                        if (!str_Exact_Sms.contains(": " + new String(Character.toChars(128247)))) {
                            str_Exact_Sms.contains(": " + new String(Character.toChars(127908)));
                        }

                        btSmsNotificationContent = str_Exact_Sms.trim();
                    }

                    // When neither extra is found, both values written here are null, and they
                    // still count as a new notification below.
                    EmptyStrings.lastSmsSender = smsSender;
                    EmptyStrings.lastSmsText = btSmsNotificationContent;
                    // While dedupeCounter is 0, as resetState leaves it, the count restarts here,
                    // so this notification counts as the first and is announced.
                    if (dedupeCounter == 0) {
                        Log.i("repeatDone", "createHuawSms: 151515 ");
                        notificationCount = 0;
                    }
                    if (++notificationCount == 1) {
                        senderName = EmptyStrings.lastSmsSender;
                        messageText = EmptyStrings.lastSmsText;
                        Log.d("NotificationTesting", "Lower 1 Notification From : " + senderName);
                        announceSms(senderName, messageText, sbn);
                        Log.i("repeatDone", "createHuawSms: 141414 " + senderName + "\n" + messageText);
                        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                        if (!pm.isInteractive()) {
                            Log.i("DozeMode", "createHuawSms: sleeping");
                            final Intent intent = new Intent(this, HuaweiFinishActivity_easydevsol.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else
                            Log.i("DozeMode", "createHuawSms: notttt sleeping");

                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Counts WhatsApp ticker texts and keeps the first counted one as whatsAppSender, which
     * onNotificationPosted then passes to the announcer. A missing or empty ticker, or one equal
     * to "whatsapp" ignoring case, resets whatsAppCount to 0 and leaves the sender unchanged. The
     * field is returned, so the result can be null or an earlier sender when this notification is
     * not the first counted one.
     */
    public String handleWhatsApp(StatusBarNotification statusBarNotification) {
        Log.d("WhatsappTesting", "not Null");
        String packageName = statusBarNotification.getPackageName();
        Log.d("WhatsappTesting", "package : " + packageName);
        try {
            if (packageName.equalsIgnoreCase("com.whatsapp")) {
                Log.i("iaminn", "onNotificationPosted: createeeeee 1111 555");
                if (statusBarNotification.getNotification() != null && statusBarNotification.getNotification().tickerText != null && statusBarNotification.getNotification().tickerText.toString().length() > 0) {
                    String msg = statusBarNotification.getNotification().tickerText.toString();
                    Log.i("iaminn", "onNotificationPosted: createeeeee 1111 555  firsttttt" + msg);
                    if (msg.length() > 0 && !msg.equalsIgnoreCase("whatsapp")) {
                        Log.i("iaminn", "onNotificationPosted: createeeeee insideee 222222" + whatsAppCount);
                        announcePrefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
                        // With whatsAppSenderName off, a ticker containing "Message" restarts the
                        // count, and with whatsAppMessageContent off, one containing "call" does;
                        // that ticker then becomes the new sender. Example: count 1, name
                        // preference off, ticker containing "Message": the count is reset to 0,
                        // incremented to 1 and the ticker is stored. With the preference on, the
                        // count goes to 2 and the sender is kept.
                        if (msg.contains("Message")) {
                            if (announcePrefs.getBoolean("whatsAppSenderName", false) == false)
                                whatsAppCount = 0;
                        }
                        if (msg.contains("call") && announcePrefs.getBoolean("whatsAppMessageContent", false) == false)
                            whatsAppCount = 0;
                        ++whatsAppCount;
                        if (whatsAppCount == 1) {
                            whatsAppSender = msg;
                            Log.i("iaminn", "onNotificationPosted:  Insideeeeeeeee ");
                        }
                    } else {
                        whatsAppCount = 0;
                    }
                }else
                    whatsAppCount = 0;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return whatsAppSender;
    }

    /**
     * Looks up the phone number of a contact by its display name
     *
     * @param name    - display name of the contact
     * @param context - the context used to query the contacts
     * @return - the number without dashes, or an empty string if none was found
     */
    public String lookupNumberByName(String name, Context context) {

        // Below Android 6, or without READ_CONTACTS granted to this service, nothing is queried
        // and "" is returned. The permission is checked on this service, although the query uses
        // the passed context.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(NotiListener_easydevsol.this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Check if the name is not null and is not empty
            if (name != null && name.length() > 0) {
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                // query the cursor
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                String selection = null;

                // No selection is passed, so every phone row is read and matched in the loop below
                // by display name ignoring case. The first matching row wins, so a contact with
                // several numbers gives whichever one the cursor returns first.
                Cursor c = context.getContentResolver().query(uri, projection, selection, null, null);

                if (c != null) {
                    try {
                        // iterate through the items in the cursor, find the name match and fetch its number.
                        int nameIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int numberIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        if (c.moveToFirst()) {
                            do {
                                String cName = c.getString(nameIdx);
                                String cNumber = c.getString(numberIdx);

                                // A row named "Home" with number "0300-123-4567" returns
                                // "03001234567" for the name "home".
                                if (cName.equalsIgnoreCase(name)) {
                                    // Return the number without any dashes using the replace() method.
                                    return cNumber.replace("-", "");
                                }

                            } while (c.moveToNext()); // keep continue the loop if it moves to next item
                        }
                    } finally {
                        c.close();
                    }
                }
            }
        }

        return "";
    }


    /**
     * A null or empty number becomes "Unknown", which skips the whitelist check. Recording starts
     * only when "prefRecorder"/"isEnabled" is true and the number is not on the recorder's whitelist.
     */
    public void startRecording(String number) {
        Log.d(logTag, "recording started " + number);
        if (number == null || number.isEmpty()) {
            number = "Unknown";
        }
        repository = new SpamRepository(this);
        // Formatting again leaves an E.164 string from the receiver unchanged, but a number from
        // the contact lookup becomes E.164 here before the whitelist check; it also overwrites
        // countryCode and nationalNumber.
        if (!number.equals("Unknown")) {
            // The number is formatted again before the whitelist check.
            isWhitelisted = repository.isWhitelisted(getFormattedNumber(number));
        } else {
            isWhitelisted = false;
        }
        recorderPrefs = getSharedPreferences("prefRecorder", MODE_PRIVATE);
        boolean onCallEnabled = recorderPrefs.getBoolean("isEnabled", false);
        Log.d(logTag, getFormattedNumber(number));
        Log.d(logTag, String.valueOf(onCallEnabled));
        Log.d(logTag, String.valueOf(isWhitelisted));

        if (onCallEnabled && !isWhitelisted) {
            // From Android 10 the start goes to MyAccessibilityService_easydevsol through
            // startService. Below that it goes to ServiceRecorder_easydevsol, which is started as
            // a foreground service on Android 8 and 9 because background starts are limited there.
            // In both cases the number is the argument before formatting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // on android 10, dont use the service recorder, use accessibility service instead
                Intent callService = new Intent(this, MyAccessibilityService_easydevsol.class);
                callService.putExtra("REC", "startRec");
                callService.putExtra("number", number);
                startService(callService);
            } else {
                Log.d(logTag, "Android 9");
                // on android < 10, use the service recorder
                Intent callService = new Intent(NotiListener_easydevsol.this, ServiceRecorder_easydevsol.class);
                callService.putExtra("REC", "startRec");
                callService.putExtra("number", number);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(callService);
                } else {
                    NotiListener_easydevsol.this.startService(callService);
                }
            }
        }
    }

    /**
     * Decides by ringer mode whether an SMS is spoken: normal needs the "sms" preference, vibrate
     * also needs AnnouncewhileVibrateModeSms and silent also needs AnnouncewhileSilentModeSms.
     * Before Android 8 the notification is passed to huaweiAnnouncer directly; from Android 8
     * SMSAnnouncer_Service is started in the foreground with the sender, text and notification
     * key. audioManager and announcePrefs must be set first, as onNotificationPosted does; any
     * other ringer mode value announces nothing.
     */
    public void announceSms(String senderName, String messageText, StatusBarNotification sbn) {
        int apiVersion = Build.VERSION.SDK_INT;
        Log.d("NotificationTesting", "Notification From : " + senderName);
        Log.d("NotificationTesting", "Notification From : " + messageText);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                if (!announcePrefs.getBoolean("AnnouncewhileSilentModeSms", false) || !announcePrefs.getBoolean("sms", false)) {
                    Log.i("iaminn", "onNotificationPosted: createeeeee 3333");
                    return;
                }
                Log.i("iaminn", "onNotificationPosted: createeeeee 1111111");
                if (apiVersion < Build.VERSION_CODES.O)
                    huaweiAnnouncer.onSmsNotification(NotiListener_easydevsol.this, sbn);
                else {
                    Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                    intent.putExtra("events", "SMSAnnouncer");
                    intent.putExtra("title", senderName);
                    intent.putExtra("message", messageText);
                    intent.putExtra("notificationKey", sbn.getKey());
                    startForegroundService(intent);
                }
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                if (announcePrefs.getBoolean("AnnouncewhileVibrateModeSms", false) == false)
                    return;
                if (!announcePrefs.getBoolean("sms", false))
                    return;
                if (apiVersion < Build.VERSION_CODES.O)
                    huaweiAnnouncer.onSmsNotification(NotiListener_easydevsol.this, sbn);
                else {
                    Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                    intent.putExtra("events", "SMSAnnouncer");
                    intent.putExtra("title", senderName);
                    intent.putExtra("message", messageText);
                    intent.putExtra("notificationKey", sbn.getKey());
                    startForegroundService(intent);
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if (!announcePrefs.getBoolean("sms", false))
                    return;
                if (apiVersion < Build.VERSION_CODES.O)
                    huaweiAnnouncer.onSmsNotification(NotiListener_easydevsol.this, sbn);
                else {
                    Intent intent = new Intent(this, SMSAnnouncer_Service.class);
                    intent.putExtra("events", "SMSAnnouncer");
                    intent.putExtra("title", senderName);
                    intent.putExtra("message", messageText);
                    intent.putExtra("notificationKey", sbn.getKey());
                    startForegroundService(intent);
                }
                break;
        }

    }

    /**
     * This is gated like startRecording, so no stop intent is sent for a whitelisted number or when
     * recording is off. "fromNotification" marks the stop as coming from here.
     */
    public void stopRecording(String number) {

        Log.d("stoppedRecordingTesting", "recording stopped " + number);
        if (number == null || number.isEmpty())
            number = "Unknown";
        repository = new SpamRepository(this);
        if (!number.equals("Unknown")) {
            isWhitelisted = repository.isWhitelisted(getFormattedNumber(number));
        } else {
            isWhitelisted = false;
        }
        recorderPrefs = getSharedPreferences("prefRecorder", MODE_PRIVATE);
        boolean onCallEnabled = recorderPrefs.getBoolean("isEnabled", false);

        Log.d("stoppedRecordingTesting", "isEnabled : " + onCallEnabled);
        Log.d("stoppedRecordingTesting", "isEnabled : " + isWhitelisted);
        // The stop goes to the same component startRecording uses at this API level, with the
        // number as passed in, before formatting.
        if (onCallEnabled && !isWhitelisted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // on android 10, dont use the service recorder, use accessibility service instead
                Intent callService = new Intent(this, MyAccessibilityService_easydevsol.class);
                callService.putExtra("REC", "stopRec");
                callService.putExtra("fromNotification", true);
                callService.putExtra("number", number);
                startService(callService);
            } else {
                Log.d("stoppedRecordingTesting", "Android 9");
                // on android < 10, use the service recorder
                Intent callService = new Intent(NotiListener_easydevsol.this, ServiceRecorder_easydevsol.class);
                callService.putExtra("REC", "stopRec");
                callService.putExtra("fromNotification", true);
                callService.putExtra("number", number);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(callService);
                } else {
                    NotiListener_easydevsol.this.startService(callService);
                }
            }
        }
    }

    /**
     * Any removed notification, not only the dialer's, clears notificationHandled, so the next
     * dialer notification stores a fresh callerNumber. It also cancels a start still waiting in
     * the handler; no stop is sent from here.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        Log.d("testingRecorder", "Notification Removed");

        notificationHandled = false;
        Log.d("messageTesting", "Cleared ");
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
    }

    /**
     * Registers the receiver for local "recordEvents" broadcasts as soon as the service is
     * created, so start and stop events can reach it, and loads announcePrefs. It then writes
     * "isOn" as true in "Notification_Service".
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("testingRecorder", "oncreate notification");
        // register the receiver for local "recordEvents" broadcasts
        LocalBroadcastManager.getInstance(NotiListener_easydevsol.this).registerReceiver(recordEventReceiver, new IntentFilter("recordEvents"));
        this.getSharedPreferences("prefReceiver", Context.MODE_PRIVATE);
        announcePrefs = this.getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
        notificationPrefs = getSharedPreferences("Notification_Service", MODE_PRIVATE);
        notificationPrefs.edit().putBoolean("isOn", true).apply();
    }

    @Override
    public void onListenerConnected() {
        Log.d("testingRecorder", "Notification Listener connected");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("testingRecorder", "Notification Listener destroyed");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Log.d("testingRecorder", "Notification Listener disconnected");
    }

    /**
     * A start intent that carries a "key" extra clears the SMS and WhatsApp state through
     * resetState; a null intent is passed on to the superclass untouched.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("key") != null) {
            resetState();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
