/*
 * Builds an incoming-call screen from intent extras and two preference files. onCreate reads the
 * caller's number and name, decides from the SpeakCallerName settings whether to announce the
 * caller, and fills the views. It then picks a background from the repository's observed records
 * or from the prefZenlaBex settings, and wires the answer and hang-up views. Announcements run as
 * a loop between the TextToSpeech engine and announceHandler, which post announceRunnable two
 * seconds after the engine is ready and again after each finished utterance. Lifecycle callbacks
 * pair up: onResume and onPause for the finish receiver, onStart and onStop for the event bus, and
 * onCreate and onDestroy for the keyguard lock.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.android.internal.telephony.ITelephony;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import app.blocker.model.BlockRecord;
import app.zenlabex.model.GifItem;
import app.zenlabex.repository.SpamRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen incoming-call screen. It shows over the lock screen with the caller's name, number
 * and photo and an animated background chosen per contact or globally. It can announce the caller
 * by text-to-speech and answers or ends the call from two animation views. It closes after a
 * successful answer or end, on a "finish" broadcast, or on a GifItem event with selected set.
 */
public class ActivityCustomCallScreen_easydevsol extends AppCompatActivity {

    public CircleImageView userImage;
    public TextView callingNumberView;
    public TextView callingNameView;
    public RelativeLayout userDataLayout;
    /**
     * Caller number from the intent extra, or "..." when the extra is absent. The observer
     * compares it, with spaces removed, against each record's label. onDestroy clears it to an
     * empty string.
     */
    public String callingNumber;
    public String callingName;
    /**
     * Background file used when the chosen screen lives on disk. It joins a directory (a record's
     * description or the callScreenPath preference) with a file name.
     */
    public File imageFile;
    /**
     * Set to true when any observed record's label matches the number, and never set back to
     * false. So once a match is seen, later emissions skip the global and default fallback.
     */
    public boolean contactMatched;
    /**
     * Fresco controller for the animated background. It is rebuilt each time a new source is
     * chosen and handed to dancingImage.
     */
    public DraweeController controller;

    /**
     * Runs finishRunnable 200 ms after a finish broadcast; onDestroy removes any pending run.
     */
    public Handler finishHandler;

    public KeyguardManager keyguardManager;

    /**
     * Created only when the "call" preference is on and null otherwise, which is why onPause and
     * the receiver check it before stopping.
     */
    public TextToSpeech tts;
    public AudioManager audioManager;
    /**
     * Decided once in onCreate from the AnnouncerList setting and read by announceRunnable on
     * every pass.
     */
    public boolean shouldSpeak = false;
    public Handler announceHandler;
    /**
     * Speaks once per run and is re-posted by onInit and onDone, which makes the repeat loop. It
     * stays null when the "call" preference is off.
     */
    public Runnable announceRunnable;
    /**
     * Supplies the isSpam check used by announce mode 1 and the observable list of BlockRecord
     * entries used to pick a per-contact background.
     */
    public SpamRepository contactRepository;
    /**
     * SpeakCallerName holds the announcement settings; prefZenlaBex holds the global call-screen
     * background settings.
     */
    public SharedPreferences speakCallerNamePrefs, zenlaBexPrefs;

    /**
     * Legacy keyguard lock, disabled in onCreate when the device is locked and re-enabled in
     * onDestroy.
     */
    public KeyguardManager.KeyguardLock keyguardLock;
    public SimpleDraweeView dancingImage;
    public TelephonyManager telephonyManager;
    /**
     * Filled by reflection in onCreate. If that lookup fails it stays null, and both the
     * pre-API-26 answer path and the pre-API-28 hang-up path then do nothing.
     */
    public ITelephony telephonyService = null;
    public TelecomManager telecomManager;


    public LottieAnimationView startCallAnimation, endCallAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_call_screen);
        // The tag "App" passed to newKeyguardLock only labels the lock; the manager is kept for
        // the locked check further down.
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            keyguardLock = keyguardManager.newKeyguardLock("App");
        }

        Log.d("EventListenersApp", "Custom Activity Started");

        if (getWindow() != null) {
            // On API 26 and up the keyguard is asked to dismiss. On 27 and up the activity marks
            // itself to show over the lock screen and turn the screen on, while older releases get
            // the same effect from window flags.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

                if (keyguardManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    keyguardManager.requestDismissKeyguard(ActivityCustomCallScreen_easydevsol.this, null);
                }

            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } else {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        if (getWindow() != null) {
            // Immersive sticky mode hides the status and navigation bars; a swipe shows them
            // briefly, and they hide again on their own.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        // The fallback values keep callingNumber.replace in the observer and Uri.encode in the
        // contact lookups from receiving null.
        callingNumber = getIntent().getStringExtra("callingNumber");
        if (callingNumber == null) {
            callingNumber = "...";
        }

        callingName = getIntent().getStringExtra("callingName");
        if (callingName == null) {
            callingName = "Unknown";
        }

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate, so announcements run on the UI thread.
        announceHandler = new Handler();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        contactRepository = new SpamRepository(this);
        // Mode 0 is MODE_PRIVATE.
        speakCallerNamePrefs = getSharedPreferences("SpeakCallerName", 0);
        zenlaBexPrefs = getSharedPreferences("prefZenlaBex", 0);
        // With the "call" preference off, no engine or runnable is created and shouldSpeak stays
        // false. AnnouncerList chooses who is announced: 0 announces every caller, 1 only numbers
        // the repository reports as spam, and 2 only numbers not found in the device contacts. Any
        // other value leaves shouldSpeak false, but the engine is still created.
        if (speakCallerNamePrefs.getBoolean("call", false)) {
            int list = speakCallerNamePrefs.getInt("AnnouncerList", 0);
            switch (list) {

                case 0:
                    shouldSpeak = true;
                    break;
                case 1:
                    Log.d("contactExists", "contactExists: 1");
                    // Example for mode 1: a number the repository reports as spam sets
                    // shouldSpeak, and any other number leaves it false.
                    if (callingNumber != null && contactRepository.isSpam(callingNumber)) {
                        shouldSpeak = true;
                    } else {
                        Log.d("contactExists", "contactExists: " + shouldSpeak);
                    }

                    break;
                case 2:
                    Log.i("contactExists", "contactExists: 2");
                    boolean hasContactPermission =
                            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                                    == PackageManager.PERMISSION_GRANTED;
                    // Without READ_CONTACTS the contacts cannot be searched, so in mode 2 no
                    // caller is announced.
                    if (hasContactPermission) {
                        boolean contactExists = false;
                        try {
                            // PhoneLookup matches the encoded number against stored phone numbers;
                            // any returned row counts the caller as a contact.
                            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(callingNumber));
                            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
                            Cursor cur = getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
                            try {
                                if (cur != null) {
                                    if (cur.moveToFirst()) {
                                        contactExists = true;
                                        Log.i("contactExists", "contactExists: true");
                                    } else {
                                        contactExists = false;
                                        Log.i("contactExists", "contactExists: false");

                                    }

                                    cur.close();
                                } else {
                                    Log.i("contactExists", "contactExists: false");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                cur.close();
                                contactExists = false;
                                Log.i("contactExists", "contactExists: false");
                            }
                        } catch (Exception ex) {
                            Log.i("contactExists", "contactExists: false");
                            ex.printStackTrace();
                        }
                        // A failure anywhere in the lookup leaves contactExists false, so the
                        // caller is then treated as unknown and announced.
                        shouldSpeak = !contactExists;
                    } else {
                        shouldSpeak = false;
                    }
                    break;
            }
            // Engine startup is asynchronous, and onInit fires later. The first announcement is
            // posted, 2 seconds out, only after a successful init with US English available. If
            // init fails, or the language data is missing or unsupported, nothing is ever
            // announced.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.US);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.d("TTS", "This Language is not supported");
                        } else {
                            announceHandler.postDelayed(announceRunnable, 2000);
                        }
                    } else {
                        Log.d("TTS", "Initilization Failed!");
                    }
                }
            });
            // Each finished utterance is handed back to announceHandler. The loop continues until
            // onPause or the finish broadcast removes the callback and shuts the engine down.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.d("TextToSpeechTesting", "On Start");
                }

                @Override
                public void onDone(String utteranceId) {
                    // Repeat the announcement while the call is still ringing
                    announceHandler.postDelayed(announceRunnable, 2000);
                }

                @Override
                public void onError(String utteranceId) {
                    // No re-post happens after an error, so a failed utterance ends the repeat
                    // loop.
                    Log.d("TextToSpeechTesting", "On Error");
                }
            });
            announceRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("TestingTTSService", "should Speak : " + shouldSpeak);

                    if (shouldSpeak) {
                        // The ringer mode gates speech: silent and vibrate announce only when
                        // their own preference is on, and normal always announces. The spoken text
                        // is prefixText, a space, the displayed name and " is calling you". With
                        // an empty prefix and the name Unknown it becomes " Unknown is calling
                        // you". QUEUE_FLUSH drops anything still queued, and the last argument is
                        // only the utterance id passed to the listener.
                        switch (audioManager.getRingerMode()) {

                            case AudioManager.RINGER_MODE_SILENT:
                                Log.d("TestingTTSService", "Silent : " + speakCallerNamePrefs.getBoolean("AnnouncewhileSilentMode", false));
                                if (speakCallerNamePrefs.getBoolean("AnnouncewhileSilentMode", false)) {
                                    // The name is read from callingNameView, which is set further
                                    // down in onCreate, so the engine speaks what the screen
                                    // displays rather than the raw extra.
                                    tts.speak(speakCallerNamePrefs.getString("prefixText", "") + " " + callingNameView.getText().toString() +
                                            " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                }
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                Log.d("TestingTTSService", "Vibrate : " + speakCallerNamePrefs.getBoolean("AnnouncewhileVibrateMode", false));
                                if (speakCallerNamePrefs.getBoolean("AnnouncewhileVibrateMode", false)) {
                                    tts.speak(speakCallerNamePrefs.getString("prefixText", "") + " " + callingNameView.getText().toString() +
                                            " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                }
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                Log.d("TestingTTSService", "Normal");
                                tts.speak(speakCallerNamePrefs.getString("prefixText", "") + " " + callingNameView.getText().toString() +
                                        " is calling you", TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                                break;
                        }
                    }
                }
            };
        }

        RelativeLayout mainLayout = findViewById(R.id.mainCallLayout);
        userImage = findViewById(R.id.userImage);

        finishHandler = new Handler();
        callingNumberView = findViewById(R.id.callingNumber);
        callingNameView = findViewById(R.id.callingName);
        // Raising the name, the number and the data block puts them above their siblings in the
        // parent's drawing order.
        callingNameView.bringToFront();
        callingNumberView.bringToFront();
        userDataLayout = findViewById(R.id.userDataRel);
        userDataLayout.bringToFront();
        dancingImage = findViewById(R.id.dancingImage);
        try {
            // On a locked device, API 26 and up also asks for a dismiss, with a callback that only
            // forwards to the defaults. The legacy lock is disabled on every version. Any
            // exception, including a null manager, is logged and the screen still opens.
            if (keyguardManager.isKeyguardLocked()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    keyguardManager.requestDismissKeyguard(ActivityCustomCallScreen_easydevsol.this,
                            new KeyguardManager.KeyguardDismissCallback() {
                                @Override
                                public void onDismissError() {
                                    super.onDismissError();
                                }

                                @Override
                                public void onDismissSucceeded() {
                                    super.onDismissSucceeded();
                                }

                                @Override
                                public void onDismissCancelled() {
                                    super.onDismissCancelled();
                                }
                            });
                }
                keyguardLock.disableKeyguard();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (getIntent() != null) {
            Log.d("valuesTesting1", "" + getIntent().getStringExtra("callingNumber"));
            Log.d("valuesTesting1", "" + getIntent().getStringExtra("callingName"));
        }
        // View setup and background selection run only when the number arrived in the intent.
        // Otherwise the views keep their layout contents and no background is loaded.
        if (getIntent() != null && getIntent().getStringExtra("callingNumber") != null) {

            callingNumberView.setText((getIntent().getStringExtra("callingNumber")));
            try {
                // loadContactPhoto returns the default drawable when no contact matches. The try
                // block keeps a permission error or a bad id from stopping the screen.
                Bitmap contactPhoto = loadContactPhoto(ActivityCustomCallScreen_easydevsol.this, this.callingNumber);
                if (contactPhoto != null) {
                    userImage.setImageBitmap(contactPhoto);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (callingName != null && callingName.length() > 0) {
                callingNameView.setText(callingName);
            } else {
                callingNameView.setText("Unknown Number");
            }
            // The repository's LiveData delivers the record list to this observer while the
            // activity is started, and each emission re-runs the matching below.
            contactRepository.contacts.observe(ActivityCustomCallScreen_easydevsol.this, new Observer() {
                @Override
                public void onChanged(Object value) {
                    List<BlockRecord> contactData = (List<BlockRecord>) value;
                    if (contactData != null) {
                        try {
                            if (contactData.size() > 0) {
                                for (int i = 0; i < contactData.size(); i++) {
                                    // Matching ignores spaces on both sides, so "12 34" and "1234"
                                    // match. Every record is checked, so when several match, the
                                    // last matching record sets the background.
                                    if (callingNumber.replace(" ", "").equals(contactData.get(i).label.replace(" ", ""))) {
                                        if (contactData.get(i).timestamp.endsWith(".gif") || contactData.get(i).timestamp.endsWith(".GIF")) {
                                            if (contactData.get(i).description.contains("android.resource://")) {
                                                controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(contactData.get(i).description
                                                        + contactData.get(i).timestamp.replace(".gif", ""))).setAutoPlayAnimations(true).build();
                                                dancingImage.setController(controller);
                                            } else {
                                                imageFile = new File(
                                                        contactData.get(i).description,
                                                        contactData.get(i).timestamp
                                                );
                                                controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(imageFile)).setAutoPlayAnimations(true).build();
                                                dancingImage.setController(controller);
                                            }
                                        } else {
                                            imageFile = new File(
                                                    contactData.get(i).description,
                                                    contactData.get(i).timestamp
                                            );

                                            dancingImage.setImageURI(Uri.fromFile(imageFile));
                                        }
                                        contactMatched = true;
                                    }
                                }
                            }
                            // No per-contact screen: fall back to the global call screen or the default animation
                            if (!contactMatched) {
                                // With allContactsActive on, callScreenPath and callScreenName
                                // (defaulting to this app's drawable prefix and gifnumber1) give
                                // the global screen. A resource path is joined as a URI string,
                                // and a file path is joined as a File and animated only for a .gif
                                // or .GIF name. With it off, the bundled gifnumber1 animation is
                                // used.
                                if (zenlaBexPrefs.getBoolean("allContactsActive", false)) {
                                    if ((zenlaBexPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/")).contains("android.resource://")) {
                                        Log.d("zenlaBexTesting", "inside callpath");
                                        controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(zenlaBexPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/") +
                                                zenlaBexPrefs.getString("callScreenName", "gifnumber1"))).setAutoPlayAnimations(true).build();
                                        dancingImage.setController(controller);
                                    } else {
                                        imageFile = new File(
                                                zenlaBexPrefs.getString("callScreenPath", "android.resource://" + getPackageName() + "/drawable/"), zenlaBexPrefs.getString("callScreenName", "gifnumber1")
                                        );
                                        if (zenlaBexPrefs.getString("callScreenName", "gifnumber1").endsWith(".gif") || zenlaBexPrefs.getString("callScreenName", "gifnumber1").endsWith(".GIF")) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            });

        }


        startCallAnimation = findViewById(R.id.anim_call_start);
        endCallAnimation = findViewById(R.id.anim_call_end);
        AnimationUtils.loadAnimation(this, R.anim.bounce);
        AnimationUtils.loadAnimation(this, R.anim.bounce_dec);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Obtain the hidden ITelephony interface, used to end calls on older Android versions
        try {
            Class<?> c = null;
            if (telephonyManager != null) {
                // Class.forName on the runtime class name gives the exact TelephonyManager class
                // in use, and getDeclaredMethod searches only that class. A miss throws, is
                // caught, and leaves telephonyService null.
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
                telephonyService = (ITelephony) m.invoke(telephonyManager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        startCallAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("GSMSTATUS", "Call Accept Clicked");
                // On API 26 and up, answering goes through TelecomManager and needs
                // ANSWER_PHONE_CALLS. When that permission is missing, it is requested with code 2
                // and nothing is answered on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ActivityCustomCallScreen_easydevsol.this, Manifest.permission.ANSWER_PHONE_CALLS)) {
                        requestPermissions(new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, 2);
                    } else {
                        telecomManager.acceptRingingCall();
                        finish();
                    }
                } else {
                    // Below API 26, a HEADSETHOOK key-up goes to the first active media session
                    // owned by com.android.server.telecom. The return after it skips finish, so
                    // the screen stays open on this path. Reading active sessions needs
                    // notification-listener access, and a SecurityException closes the screen. The
                    // loop variable hides the controller field.
                    if (telephonyService != null) {
                        // Answer by sending a headset hook key event to the telecom media session
                        final MediaSessionManager mediaSessionManager = (MediaSessionManager) getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
                        List<MediaController> mediaControllers = null;
                        try {
                            if (mediaSessionManager != null) {
                                mediaControllers = mediaSessionManager
                                        .getActiveSessions(new ComponentName(getApplicationContext(), NotificationListenerService.class));
                            }
                            if (mediaControllers != null) {
                                for (MediaController controller : mediaControllers) {
                                    if ("com.android.server.telecom".equals(controller.getPackageName())) {
                                        controller.dispatchMediaButtonEvent(
                                                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                                        return;
                                    }
                                }
                            }
                        } catch (SecurityException e) {
                            Log.i("nhin", "sendHeadsetHookLollipop:fhgh " + e.toString());
                            finish();
                        }
                    }
                }
            }
        });

        endCallAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("GSMSTATUS", "Call Ended Clicked");
                // On API 28 and up, hanging up goes through TelecomManager.endCall, gated on
                // ANSWER_PHONE_CALLS. The screen closes only when endCall returns true, so a false
                // result leaves it open for another tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ActivityCustomCallScreen_easydevsol.this, Manifest.permission.ANSWER_PHONE_CALLS)) {
                        requestPermissions(new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, 2);
                    } else {
                        boolean result = telecomManager.endCall();
                        Log.d("GSMSTATUS", "Call Ended :" + result);
                        if (result) {
                            finish();
                        }
                    }
                } else {
                    if (telephonyService != null) {
                        try {
                            // Below Android 9, hanging up goes through the reflected ITelephony.
                            // An exception leaves the screen open.
                            // endCall is looked up at run time: it is absent from some copies
                            // of the interface, and present on the devices this branch runs on.
                            telephonyService.getClass().getMethod("endCall").invoke(telephonyService);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onDestroy() {

        if (keyguardLock != null) {
            // Restores the keyguard disabled in onCreate, so the lock screen is back once the call
            // screen is gone.
            keyguardLock.reenableKeyguard();
        }

        if (finishHandler != null) {
            // Removing the pending finishRunnable keeps a delayed finish from firing after
            // destruction.
            finishHandler.removeCallbacks(finishRunnable);
        }
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceRunning = false;
        // The running services are scanned for ForeGroundStarter_easydevsol by class name, and
        // that service is stopped only when it is found. On newer Android versions this list
        // covers the app's own services, which include this one.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ForeGroundStarter_easydevsol.class.getName().equals(service.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }

        if (isServiceRunning) {
            stopService(new Intent(ActivityCustomCallScreen_easydevsol.this, ForeGroundStarter_easydevsol.class));
        }
        Log.d("EventListenersApp", "Custom Activity Destroyed");
        callingName = "";
        callingNumber = "";
        super.onDestroy();
    }

    /**
     * Sticky delivery means a GifItem posted before onStart registered this screen still arrives
     * on registration, on the main thread, so an earlier end-of-call event can still close the
     * screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GifItem event) {
        try {
            // Only an event with selected (the call has ended) set closes the screen. Any other
            // GifItem, or null, is just logged.
            if (event != null && event.selected) {
                Log.i("checkHook", "onEvent:eventtttt " + event.selected);
                finish();
            } else {
                if (event != null) {
                    Log.i("checkHook", "onEvent:eventtttt " + event.selected);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Registration here pairs with onStop, so events are received only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register with the event bus unless already registered
        // Registering only when absent keeps a repeated onStart from registering this screen
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Drop all sticky events, then unregister. This empties every sticky event the bus
            // holds, not only those aimed at this screen.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * With back doing nothing, the screen closes only through answering, hanging up, the finish
     * broadcast, the event bus or destruction.
     */
    @Override
    public void onBackPressed() {
        // Back is disabled on the call screen
    }

    @Override
    public void onPause() {
        // The engine is shut down here and never re-created in onResume, so a screen that is
        // paused and then resumed during a call stays silent.
        if (speakCallerNamePrefs.getBoolean("call", false)) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            if (announceHandler != null) {
                announceHandler.removeCallbacks(announceRunnable);
            }

        }
        super.onPause();
        try {
            Log.i("checkApp", "onResume:pauseee ");
            // The receiver is dropped on every pause and added again in onResume, so finish
            // broadcasts arrive only while the screen is in the foreground. Unregistering a
            // receiver that is not registered throws IllegalArgumentException, which is caught.
            unregisterReceiver(finishReceiver);

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("checkApp", "onResume:resumeee ");
        try {
            // The filter matches the action "avengers"; finishReceiver also requires the extra
            // flashAven to equal "finish".
            IntentFilter finishI = new IntentFilter("avengers");
            registerReceiver(finishReceiver, finishI);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On a matching broadcast, it stops the announcer the same way onPause does and closes the
     * screen 200 ms later through finishHandler. Intents without the extra, or with another value,
     * are ignored.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getStringExtra("flashAven");
                if (action != null && action.equals("finish")) {
                    if (speakCallerNamePrefs.getBoolean("call", false)) {
                        if (tts != null) {
                            tts.stop();
                            tts.shutdown();
                        }
                        if (announceHandler != null) {
                            announceHandler.removeCallbacks(announceRunnable);
                        }
                    }
                    finishHandler.postDelayed(finishRunnable, 200);
                }
            }
        }
    };

    /**
     * Looks the number up through PhoneLookup and keeps the _ID of the last matching row. With no
     * match, or a contact without a photo, it returns the app's default circle drawable. The query
     * and Long.parseLong can throw, and the caller in onCreate catches this.
     */
    public Bitmap loadContactPhoto(Context context, String number) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor contactLookupCursor = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);

        String id = null;
        if (contactLookupCursor != null) {
            // Each row overwrites id, so when several contacts share the number, the last row's
            // contact supplies the photo.
            while (contactLookupCursor.moveToNext()) {
                id = contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            contactLookupCursor.close();

        }

        // The default is decoded first and replaced only when a photo stream opens.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_circle_teldalix);
        Log.i("contactId", "retrieveContactPhoto: id==" + id);
        if (id != null) {
            // Without a high-resolution flag, openContactPhotoInputStream returns the thumbnail
            // stream, or null when the contact has no photo.
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id)));
            if (inputStream != null) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Posted by finishReceiver with a 200 ms delay and held in a field so onDestroy can remove it
     * by identity.
     */
    public final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
}
