/*
 * Runs as a foreground service that shows a full-screen call screen over the lock screen for an
 * incoming call, can announce the caller with text-to-speech, and answers, ends or dismisses the
 * call on user action or broadcast. onStartCommand reads the number and name extras and posts the
 * ongoing notification on O and later. On P and later it then either builds the overlay, when the
 * "start" extra is true, or tears down after a short delay; on O and O_MR1 it opens
 * ActivityCustomCallScreen_easydevsol instead. The overlay's background comes from records in
 * contactRepository.contacts matched by number, falling back to the "prefZenlaBex" preferences,
 * and its buttons call TelecomManager or hand off to the answer and end animation listeners. The
 * static windowManager, overlayLayout and callScreenView together mark an attached overlay; each
 * teardown removes it and nulls all three, and onDestroy also unregisters the finish receiver,
 * restores the music volume and shuts down the speech engine.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.android.internal.telephony.ITelephony;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityCustomCallScreen_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import app.blocker.model.BlockRecord;
import app.calls.service.AnswerCallAnimationListener;
import app.calls.service.EndCallAnimationListener;
import app.zenlabex.repository.SpamRepository;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class ForeGroundStarter_easydevsol extends LifecycleService {
    /**
     * Static, so every instance of the service shares it. Together with overlayLayout it is the
     * flag each teardown checks, and it is nulled after removal so that a second teardown, such as
     * the finish broadcast followed by onDestroy, finds nothing left to remove.
     */
    public static WindowManager windowManager;
    /**
     * Set on each start from the extras, or to "..." when either extra is absent, so it is never
     * null once onStartCommand has run; the contacts observer compares it without a null check.
     */
    public String callingNumber = null;
    public String callingName = null;
    public RelativeLayout userDataLayout;
    public CircleImageView userImage;
    public TextView callingNumberView;
    public TextView callingNameView;
    public TextToSpeech tts;
    public SharedPreferences speakPrefs;
    /**
     * Decided from the "AnnouncerList" preference before the engine is created; announceRunnable
     * reads it each time it fires, including on repeats.
     */
    public boolean shouldSpeak = false;
    public Handler announceHandler;
    public Runnable announceRunnable;
    public ViewGroup callScreenView;
    public ViewGroup overlayLayout;
    public TelephonyManager telephonyManager;
    public Handler finishHandler;
    public TelecomManager telecomManager;
    public LottieAnimationView callAnimation;
    /**
     * Y of the last ACTION_DOWN on callAnimation in view pixels; it is compared with touchUpY to
     * tell the swipe direction.
     */
    public float touchDownY;
    public LottieAnimationView startCallAnimation, endCallAnimation;
    public float touchUpY;
    public SimpleDraweeView dancingImage;
    public SpamRepository contactRepository;
    /**
     * Set by the contacts observer when a record's label matches the caller; while it stays false
     * the observer uses the preference-chosen background.
     */
    public boolean contactMatched;
    public File imageFile;
    public DraweeController controller;
    public LinearLayout primaryCallButtons, secondaryCallButtons;
    /**
     * Milliseconds from engine init to the first announcement and between repeats: 6500 when the
     * "AnnounceDelay" preference is on, otherwise 200.
     */
    public int announceDelay = 200;
    /** The music volume before silent mode first raised it, put back at destroy; -1 when unchanged. */
    public int musicVolume = -1;
    /**
     * Filled by reflection in onStartCommand; it keeps its previous value when that lookup throws.
     */
    public ITelephony telephony;
    public AudioManager audioManager;
    public SharedPreferences colorPrefs;
    /**
     * Final and built in the constructor because the anonymous classes capture this instance; it
     * removes the overlay if present and stops the service.
     */
    public final Runnable finishRunnable;
    /**
     * Listens for the "avengers" action. It is registered in onCreate and unregistered in
     * onDestroy, so its lifetime matches the service's.
     */
    public final BroadcastReceiver finishReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent; it is handled as a start without extras.
        if (intent == null) intent = new Intent();
        // Both extras must be present to be used; if only one is sent, both fall back. The name
        // shown on screen is read later from the raw extra, not from callingName.
        if (intent.getStringExtra("callingNumber") != null && intent.getStringExtra("callingName") != null) {
            callingNumber = intent.getStringExtra("callingNumber");
            callingName = intent.getStringExtra("callingName");
        } else {
            callingNumber = "...";
            callingName = "Unknown";
        }
        Log.d("sKTesting", "Inside Foreground onStartCommand");
        // Below O nothing is shown and no foreground notification is posted; only the super call
        // at the end runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "com.myapp.example";
            String channelName = "My Background Service";

            // IMPORTANCE_NONE keeps the notification out of sight while still backing
            // startForeground. Creating a channel that already exists with the same values does
            // nothing, so repeating this on every start is harmless.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
            notificationBuilder.setContentTitle("Caller App");
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);

            // The ID 2 is reused on every start, so repeated starts update one notification
            // instead of adding more.
            startForeground(2, notificationBuilder.build());


            // From P onward this service draws the overlay itself; on O and O_MR1 the else branch
            // below hands the call screen to an activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Only a start that carries "start" set to true builds the overlay; any other
                // start takes the delayed-teardown branch.
                if (intent.getBooleanExtra("start", false)) {
                    Log.d("foregroundTesting", "inside foreground starter start");
                    // An overlay still up from an earlier start is taken down before its field is reused.
                    if (windowManager != null && overlayLayout != null) windowManager.removeViewImmediate(overlayLayout);
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent so that it can be placed inside overlayLayout once
                    // the window exists.
                    callScreenView = (RelativeLayout) layoutInflater.inflate(R.layout.activity_custom_call_screen,
                            null);
                    layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                    Point size = new Point();
                    windowManager.getDefaultDisplay().getSize(size);
                    // Full-screen overlay shown above the lock screen while the phone rings
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                            PixelFormat.RGBA_8888);

                    // Anchored at the top-left with zero offsets so that the MATCH_PARENT window
                    // covers the whole display.
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    params.x = 0;
                    params.y = 0;

                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    // A RelativeLayout subclass that consumes BACK, so the back key cannot dismiss
                    // the overlay; every other key is dispatched normally.
                    overlayLayout = new RelativeLayout(ForeGroundStarter_easydevsol.this) {
                        @Override
                        public boolean dispatchKeyEvent(KeyEvent event) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                Log.i("accessiError", " Back Press parent");
                                return true;
                            }
                            return super.dispatchKeyEvent(event);
                        }
                    };

                    // A new repository is made for each overlay; its contacts LiveData is observed
                    // further down to choose the background.
                    contactRepository = new SpamRepository(this);

                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                    // "SpeakCallerName" holds the announcement settings; "prefZenlaBex" holds the
                    // background settings the contacts observer reads.
                    speakPrefs = this.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
                    colorPrefs = this.getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);

                    telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

                    RelativeLayout layout = callScreenView.findViewById(R.id.mainCallLayout);
                    userImage = callScreenView.findViewById(R.id.userImage);
                    // Created on the thread running onStartCommand, the main thread, so
                    // finishRunnable posted by the receiver runs there too; the receiver relies on
                    // this line having run.
                    finishHandler = new Handler();
                    callingNumberView = callScreenView.findViewById(R.id.callingNumber);
                    callingNameView = callScreenView.findViewById(R.id.callingName);
                    // Brought to the front so the name, number and their container draw above
                    // their siblings, such as the background image.
                    callingNameView.bringToFront();
                    callingNumberView.bringToFront();
                    userDataLayout = callScreenView.findViewById(R.id.userDataRel);
                    userDataLayout.bringToFront();
                    dancingImage = callScreenView.findViewById(R.id.dancingImage);

                    callingNumberView.setText(callingNumber);

                    announceHandler = new Handler();

                    // For example, with "AnnounceDelay" on, the first announcement comes about 6.5
                    // s after the engine is ready, and each repeat comes 6.5 s after the previous
                    // utterance ends.
                    announceDelay = speakPrefs.getBoolean("AnnounceDelay", false) ? 6500 : 200;


                    // The engine and the announcement runnable are set up only when the "call"
                    // preference is on; otherwise no engine is created on this start.
                    if (speakPrefs.getBoolean("call", false)) {
                        // Mode 0 announces every caller, mode 1 only when contactRepository.isSpam
                        // returns true for the number, and mode 2 only callers not found in the
                        // phone's contacts. Any other value leaves shouldSpeak as it was.
                        switch (speakPrefs.getInt("AnnouncerList", 0)) {
                            case 0:
                                shouldSpeak = true;
                                break;
                            case 1:
                                Log.d("contactExists", "contactExists: 1");
                                Log.d("contactExists", "contact : " + callingNumber);
                                if (callingNumber != null && contactRepository.isSpam(callingNumber)) {
                                    shouldSpeak = true;
                                } else {
                                    Log.d("contactExists", "contactExists: " + shouldSpeak);
                                }
                                break;
                            case 2:
                                Log.i("contactExists", "contactExists: 2");

                                // Without READ_CONTACTS the lookup cannot run, so mode 2 stays
                                // silent rather than treating every caller as unknown.
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                                    boolean contactExists = false;
                                    Cursor cursorR = null;
                                    try {
                                        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                                Uri.encode(callingNumber));
                                        String[] projection = new String[]{
                                                ContactsContract.PhoneLookup._ID,
                                                ContactsContract.PhoneLookup.NUMBER,
                                                ContactsContract.PhoneLookup.DISPLAY_NAME};

                                        // PhoneLookup matches by phone number, and any returned
                                        // row means a saved contact. A query that throws leaves
                                        // contactExists false, so that caller is announced.
                                        cursorR = this.getContentResolver().query(uri, projection, null, null, null);
                                        if (cursorR != null && cursorR.moveToFirst()) {
                                            Log.i("contactExists", "contactExists: " + true);
                                            contactExists = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (cursorR != null) {
                                            cursorR.close();
                                        }
                                    }
                                    if (!contactExists) {
                                        Log.i("contactExists", "contactExists: " + false);
                                    }

                                    shouldSpeak = !contactExists;
                                } else {
                                    shouldSpeak = false;
                                }
                                break;
                        }
                        // Engine start-up is asynchronous. onInit runs later and posts the first
                        // announcement, so announceRunnable, which is assigned below, has to be
                        // set by the time it runs.
                        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

                            @Override
                            public void onInit(int status) {

                                String msg;
                                if (status == TextToSpeech.SUCCESS) {

                                    // Only US English is requested; if its data is missing or the
                                    // language is unsupported, nothing is announced and only a log
                                    // line is written.
                                    int ttsLang = tts.setLanguage(Locale.US);

                                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                                            || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                                        msg = "This Language is not supported";
                                    } else {
                                        announceHandler.postDelayed(announceRunnable, announceDelay);
                                        return;
                                    }

                                } else {
                                    msg = "Initilization Failed!";
                                }
                                Log.d("TTS", msg);
                            }
                        });

                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onDone(String s) {
                                // Repeats by default: each finished utterance schedules the next
                                // one after announceDelay, so the name keeps being spoken until
                                // the engine is stopped. onDone fires only because speak is given
                                // a non-null utterance ID.
                                if (speakPrefs.getBoolean("AnnounceRepeat", true)) {
                                    announceHandler.postDelayed(announceRunnable, announceDelay);
                                }
                            }

                            @Override
                            public void onError(String s) {
                                Log.d("TextToSpeechTesting", "On Error");
                            }

                            @Override
                            public void onStart(String s) {
                                Log.d("TextToSpeechTesting", "On Start");
                            }
                        });

                        announceRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TestingTTSService", "should Speak : " + shouldSpeak);
                                if (shouldSpeak) {
                                    // Silent and vibrate modes announce only when their own
                                    // preference allows it. Any ringer mode other than the three
                                    // handled here skips speaking.
                                    switch (audioManager.getRingerMode()) {
                                        case AudioManager.RINGER_MODE_SILENT:
                                            Log.d("TestingTTSService", "Silent : " + speakPrefs.getBoolean("AnnouncewhileSilentMode", false));
                                            if (speakPrefs.getBoolean("AnnouncewhileSilentMode", false)) {
                                                // The original level is saved only once, even though
                                                // repeats pass through here again, so onDestroy
                                                // restores the level from before the first raise.
                                                // Example: with a maximum of 15 the music stream is
                                                // set to 14, and a saved 6 is put back at destroy.
                                                if (musicVolume < 0) musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                audioManager.setStreamVolume(
                                                        AudioManager.STREAM_MUSIC,
                                                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1,
                                                        0);
                                            } else {
                                                return;
                                            }
                                            break;
                                        case AudioManager.RINGER_MODE_VIBRATE:
                                            Log.d("TestingTTSService", "Vibrate : " + speakPrefs.getBoolean("AnnouncewhileVibrateMode", false));
                                            if (!speakPrefs.getBoolean("AnnouncewhileVibrateMode", false)) {
                                                return;
                                            }
                                            break;
                                        case AudioManager.RINGER_MODE_NORMAL:
                                            Log.d("TestingTTSService", "Normal");
                                            break;
                                        default:
                                            return;
                                    }
                                    // QUEUE_FLUSH drops any pending utterance. The name comes from
                                    // the displayed text, so with prefix "Call from" and no name
                                    // extra this speaks "Call from Unknown Number is calling you";
                                    // an empty prefix leaves a leading space.
                                    tts.speak(speakPrefs.getString("prefixText", "") + " " + callingNameView.getText().toString() + " is calling you",
                                            TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                }

                            }

                        };
                    }

                    // loadContactPhoto returns the default circle bitmap when the number has no
                    // contact, so an image is normally set either way; the contacts are queried
                    // twice, once for the check and once for the set.
                    try {
                        if (loadContactPhoto(this, intent.getStringExtra("callingNumber")) != null)
                            userImage.setImageBitmap(loadContactPhoto(this, intent.getStringExtra("callingNumber")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An absent or empty name extra shows "Unknown Number", which differs from the
                    // "Unknown" stored in callingName.
                    if (intent.getStringExtra("callingName") != null && intent.getStringExtra("callingName").length() > 0) {
                        callingNameView.setText(intent.getStringExtra("callingName"));
                    } else {
                        callingNameView.setText("Unknown Number");
                    }

                    // Observed with the service as lifecycle owner, so values arrive only while it
                    // is started and stop when it is destroyed; each value rescans the whole list.
                    contactRepository.contacts.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            List<BlockRecord> contacts = (List<BlockRecord>) o;
                            if (contacts != null) {
                                try {
                                    if (contacts.size() > 0) {
                                        for (int i = 0; i < contacts.size(); i++) {
                                            // Numbers match after all spaces are removed on both
                                            // sides, so "+1 555 0100" equals "+15550100". The loop
                                            // does not stop at a match, so the last matching
                                            // record sets the image.
                                            if (callingNumber.replace(" ", "").equals(contacts.get(i).label.replace(" ", ""))) {
                                                // For a matched record, description serves as a
                                                // folder or resource prefix and timestamp as the
                                                // file name. A .gif or .GIF name gets an
                                                // auto-playing Fresco controller; any other name
                                                // gets a static image.
                                                if (contacts.get(i).timestamp.endsWith(".gif") || contacts.get(i).timestamp.endsWith(".GIF")) {
                                                    Log.d("contactColor", "gif :" + contacts.get(i).description + contacts.get(i).timestamp);

                                                    Log.d("contactColor", "coming : " + callingNumber);
                                                    Log.d("contactColor", "saved : " + contacts.get(i).label);
                                                    if (contacts.get(i).description.contains("android.resource://")) {
                                                        controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(contacts.get(i).description + contacts.get(i).timestamp.replace(".gif", ""))).setAutoPlayAnimations(true).build();
                                                        dancingImage.setController(controller);
                                                    } else {
                                                        imageFile = new File(contacts.get(i).description, contacts.get(i).timestamp);
                                                        controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(imageFile)).setAutoPlayAnimations(true).build();
                                                        dancingImage.setController(controller);
                                                    }
                                                } else {
                                                    imageFile = new File(contacts.get(i).description, contacts.get(i).timestamp);
                                                    dancingImage.setImageURI(Uri.fromFile(imageFile));
                                                }
                                                contactMatched = true;
                                            }
                                        }
                                    }

                                    Log.d("zenlaBexTesting", "allContactsActive : " + colorPrefs.getBoolean("allContactsActive", false));
                                    Log.d("zenlaBexTesting", "callScreenPath : " + colorPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/") + colorPrefs.getString("callScreenName", "gifnumber1"));
                                    Log.d("zenlaBexTesting", "callScreenName : " + colorPrefs.getString("callScreenName", "gifnumber1"));

                                    File colorNotificationFile = new File(colorPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/") + colorPrefs.getString("callScreenName", "gifnumber1"));
                                    colorNotificationFile.exists();
                                    Log.d("zenlaBexTesting", "exist");

                                    // Used when no record matched. With "allContactsActive" on,
                                    // callScreenPath plus callScreenName picks the background,
                                    // which defaults to the bundled gifnumber1 resource; with it
                                    // off, gifnumber1 is used.
                                    if (!contactMatched) {
                                        Log.d("contactColor", "is Number Not Found");
                                        if (colorPrefs.getBoolean("allContactsActive", false)) {
                                            if (colorPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/").contains("android.resource://")) {
                                                Log.d("zenlaBexTesting", "inside callpath");
                                                controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(colorPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/") + colorPrefs.getString("callScreenName", "gifnumber1"))).setAutoPlayAnimations(true).build();
                                                dancingImage.setController(controller);
                                            } else {
                                                imageFile = new File(colorPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/"), colorPrefs.getString("callScreenName", "gifnumber1"));
                                                if (colorPrefs.getString("callScreenName", "gifnumber1").endsWith(".gif") || colorPrefs.getString("callScreenName", "gifnumber1").endsWith(".GIF")) {
                                                    controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(imageFile)).setAutoPlayAnimations(true).build();
                                                    dancingImage.setController(controller);
                                                } else {
                                                    dancingImage.setImageURI(Uri.fromFile(imageFile));
                                                }
                                            }
                                        } else {
                                            controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("android.resource://" + getPackageName() + "/drawable/gifnumber1")).setAutoPlayAnimations(true).build();
                                            dancingImage.setController(controller);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    primaryCallButtons = callScreenView.findViewById(R.id.callButtons1);
                    secondaryCallButtons = callScreenView.findViewById(R.id.callButtons2);

                    callAnimation = callScreenView.findViewById(R.id.animationView);
                    startCallAnimation = callScreenView.findViewById(R.id.anim_call_start);
                    endCallAnimation = callScreenView.findViewById(R.id.anim_call_end);
                    // On the two manufacturers named here, the swipe control in callButtons2 is
                    // shown; on every other device, the tap buttons in callButtons1.
                    if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                        primaryCallButtons.setVisibility(View.GONE);
                        secondaryCallButtons.setVisibility(View.VISIBLE);
                    } else {
                        primaryCallButtons.setVisibility(View.VISIBLE);
                        secondaryCallButtons.setVisibility(View.GONE);
                    }
                    Animation bounceAnim = AnimationUtils.loadAnimation(this,
                            R.anim.bounce);
                    Animation bounceDecAnim = AnimationUtils.loadAnimation(this,
                            R.anim.bounce_dec);


                    telephonyManager = (TelephonyManager) getSystemService(
                            Context.TELEPHONY_SERVICE);
                    // Obtain the hidden ITelephony interface through reflection
                    try {
                        Class c = null;
                        // Each step is guarded, so a missing manager or method leaves telephony
                        // unchanged. The exceptions that reflection throws are caught and logged.
                        if (telephonyManager != null) {
                            c = Class.forName(telephonyManager.getClass().getName());
                        }
                        Method m = null;
                        if (c != null) {
                            m = c.getDeclaredMethod("getITelephony");
                        }
                        if (m != null) {
                            m.setAccessible(true);
                        }
                        if (m != null) {
                            telephony = (ITelephony) m.invoke(telephonyManager);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                        callAnimation.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            @SuppressLint("ClickableViewAccessibility")
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Returning true for every event, including ACTION_DOWN, keeps the
                                // gesture coming to this listener; if the down event were not
                                // consumed, ACTION_UP would never arrive.
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        touchDownY = motionEvent.getY();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        touchUpY = motionEvent.getY();
                                        // Moves of 120 pixels or less are ignored. Example: down
                                        // at y=400 and up at y=600 gives 200, a downward swipe,
                                        // which slides the view a quarter of its height down in
                                        // 200 ms and hands off to EndCallAnimationListener. Up at
                                        // y=250 is an upward swipe and hands off to
                                        // AnswerCallAnimationListener.
                                        if (Math.abs(touchUpY - touchDownY) > 120) {
                                            if (touchUpY > touchDownY) {
                                                Animation animation = new TranslateAnimation(
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, .25f);
                                                animation.setDuration(200);
                                                // Fill-after keeps the view at its moved position
                                                // once the slide finishes.
                                                animation.setFillAfter(true);
                                                animation.setFillEnabled(true);
                                                callAnimation.startAnimation(animation);

                                                animation.setAnimationListener(new EndCallAnimationListener(ForeGroundStarter_easydevsol.this));
                                            } else {
                                                Animation animation = new TranslateAnimation(
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, -.25f);
                                                animation.setDuration(200);
                                                animation.setFillAfter(true);
                                                animation.setFillEnabled(true);
                                                callAnimation.startAnimation(animation);

                                                animation.setAnimationListener(new AnswerCallAnimationListener(ForeGroundStarter_easydevsol.this));
                                            }

                                        }
                                        break;
                                }
                                return true;
                            }
                        });
                    } else {
                        startCallAnimation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Answering needs O and ANSWER_PHONE_CALLS. Without the permission
                                // the overlay is still removed and the service stops, without
                                // answering the call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (ContextCompat.checkSelfPermission(ForeGroundStarter_easydevsol.this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                                        telecomManager.acceptRingingCall();
                                        if (windowManager != null && overlayLayout != null) {
                                            windowManager.removeViewImmediate(overlayLayout);
                                            windowManager = null;
                                            overlayLayout = null;
                                            callScreenView = null;
                                        }
                                        ForeGroundStarter_easydevsol.this.stopSelf();
                                    } else {
                                        if (windowManager != null && overlayLayout != null) {
                                            windowManager.removeViewImmediate(overlayLayout);
                                            windowManager = null;
                                            overlayLayout = null;
                                            callScreenView = null;
                                        }
                                        ForeGroundStarter_easydevsol.this.stopSelf();
                                    }
                                }
                            }
                        });
                    }

                    endCallAnimation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ending a call through TelecomManager needs P and ANSWER_PHONE_CALLS;
                            // without the permission a tap does nothing and the overlay stays.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                if (ContextCompat.checkSelfPermission(ForeGroundStarter_easydevsol.this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                                    telecomManager.endCall();
                                    if (windowManager != null && overlayLayout != null) {
                                        windowManager.removeViewImmediate(overlayLayout);
                                        windowManager = null;
                                        overlayLayout = null;
                                        callScreenView = null;
                                    }
                                    ForeGroundStarter_easydevsol.this.stopSelf();
                                }
                            }
                        }
                    });

                    try {
                        // The empty wrapper is attached to the window first, then the inflated
                        // screen is added into it. If the window cannot be added, the error is
                        // only logged, and the service stays in the foreground with no overlay.
                        windowManager.addView(overlayLayout, params);
                        overlayLayout.addView(callScreenView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A start without the "start" extra closes any overlay after 850 ms and stops
                    // the service. The handler uses the main looper because onStartCommand runs on
                    // the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (windowManager != null && overlayLayout != null) {
                                windowManager.removeViewImmediate(overlayLayout);
                                windowManager = null;
                                overlayLayout = null;
                                callScreenView = null;
                            }
                            ForeGroundStarter_easydevsol.this.stopSelf();
                        }
                    }, 850);
                }
            } else {
                // On O and O_MR1 the call screen is an activity, and NEW_TASK is required to start
                // one from a service context.
                Intent intent1 = new Intent(this, ActivityCustomCallScreen_easydevsol.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("callingNumber", callingNumber);
                intent1.putExtra("callingName", callingName);
                startActivity(intent1);
            }
        }

        // The super call is where LifecycleService dispatches its start event, which the contacts
        // LiveData needs before it delivers values to the observer.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Looks up the number in PhoneLookup, keeps the _ID of the last returned row, and decodes that
     * contact's photo stream. With no contact or no photo, the bundled default_circle bitmap is
     * returned.
     */
    public Bitmap loadContactPhoto(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));

        Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null,
                        null, null);
        String id = null;
        if (cursor != null) {
            // When several contacts share the number, the loop leaves the ID of the last row.
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        InputStream input = null;
        // The default is decoded up front and replaced only when a photo stream exists for the
        // contact.
        Bitmap photo = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_circle_teldalix);
        Log.i("contactId", "retrieveContactPhoto: id==" + id);

        if (id != null) {
            input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id)));

            // create bitmap
            if (input != null) {
                photo = BitmapFactory.decodeStream(input);
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return photo;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so that LifecycleService dispatches its create event before
        // the receiver can deliver anything.
        super.onCreate();
        // The "avengers" broadcast with flashAven "finish" closes the overlay when the call ends.
        registerReceiver(finishReceiver, new IntentFilter("avengers"));
    }

    @Override
    public void onDestroy() {
        // The null checks make this a no-op when a button, the finish broadcast or the delayed
        // branch has already removed the overlay.
        if (windowManager != null && overlayLayout != null) {
            windowManager.removeViewImmediate(overlayLayout);
            windowManager = null;
            overlayLayout = null;
            callScreenView = null;
        }
        unregisterReceiver(finishReceiver);
        // Only a silent-mode announcement sets musicVolume, and that path runs only after
        // audioManager is assigned, so this restore always has a manager.
        if (musicVolume >= 0) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
        Log.d("ServiceTesting", "Destroyed");
        // Stopping and then shutting down releases the engine; tts is null only if no start has
        // ever had the "call" preference on.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Builds the two final members. The receiver reads finishRunnable only when a broadcast
     * arrives, so creating the runnable second works.
     */
    public ForeGroundStarter_easydevsol() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String data = intent.getStringExtra("flashAven");
                    if (data != null) {
                        if (data.equals("finish")) {
                            // The 200 ms delay runs on finishHandler, which the overlay setup in
                            // onStartCommand creates, so this post relies on that setup having
                            // run.
                            finishHandler.postDelayed(finishRunnable, 200);
                        }
                    }
                }
            }
        };

        finishRunnable = new Runnable() {
            @Override
            public void run() {
                if (windowManager != null && overlayLayout != null) {
                    windowManager.removeViewImmediate(overlayLayout);
                    windowManager = null;
                    overlayLayout = null;
                    callScreenView = null;
                }
                ForeGroundStarter_easydevsol.this.stopSelf();
            }
        };
    }

}
