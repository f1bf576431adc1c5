/*
 * Runs a started Android service that records call audio to files and stores an entry for each
 * finished recording. Commands arrive as intent extras: "number" is normalized with
 * libphonenumber; "REC" set to "startRec" goes through startRecordingIfEnabled and startRecording,
 * which builds the output path and schedules a runnable that opens the MediaRecorder; "REC" set to
 * "stopRec" stops the recorder, inserts a BlockedNumber through SpamRepository, shows a summary
 * notification and schedules a StopServiceTask. The start runnable and the stop path coordinate
 * through the static isRecording flag and the "isStarted" value in the "mediarecorder"
 * preferences. Both handlers are created in onCreate on the main thread, so their delayed
 * runnables run on the main looper in turn with onStartCommand.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Chronometer;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityCallRecorder_easydevsol;

import app.zenlabex.repository.SpamRepository;
import app.contacts.model.BlockedNumber;
import app.calls.service.StopServiceTask;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ServiceRecorder_easydevsol extends Service {

    /**
     * Holds "Unknown", the "+" plus digits form built by parseCallerNumber, or whatever an earlier
     * command left when parsing fails.
     */
    public String callerNumber;
    public MediaRecorder mediaRecorder;
    public AudioManager audioManager;
    /**
     * Absolute path of the current recording without extension; both the recorder output and the
     * stored entry append ".amr" to it.
     */
    public String recordingPath;
    public Handler mainHandler;
    public Handler stopHandler;
    public Runnable stopRunnable;
    /**
     * Only the most recently scheduled start runnable is kept here, so removeCallbacks with this
     * field cancels that one alone.
     */
    public Runnable startRecordingRunnable;
    public SpamRepository recordingRepository;
    public SharedPreferences recorderPrefs;
    public String recordingFileName;
    public String nationalNumber;
    public String countryCode;
    /**
     * The static notification fields keep the last summary notification, its builder and its views
     * after showRecordingNotification returns.
     */
    public static NotificationManager recordingNotificationManager;
    public Notification serviceNotification;
    public NotificationCompat.Builder serviceNotificationBuilder;
    public NotificationManager notificationManager;
    public static NotificationCompat.Builder recordingNotificationBuilder;
    public static Notification lastNotification;
    public static RemoteViews notificationViews;
    /**
     * Wall-clock milliseconds set in startRecording; the stop path subtracts it from the current
     * time to get callDuration.
     */
    public long callStartTime;
    public long callDuration;
    public Chronometer callTimer;
    public String callType="";
    public PhoneNumberUtil phoneUtil;

    public SharedPreferences recorderSettingsPrefs;
    public SharedPreferences mediaRecorderPrefs;
    public SharedPreferences serviceStarterPrefs;

    /**
     * Static, so it is shared by every instance of the service; the start runnable sets it, and
     * the stop path, a failed start and onDestroy clear it.
     */
    public static boolean isRecording = false;


    public ServiceRecorder_easydevsol() {

        callDuration = 0;
    }

    /**
     * Returns null, so clients can only start this service, not bind to it.
     */
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    public void onCreate()
    {
        super.onCreate();

        // "prefRecorder" carries the "isRunning" flag, set true here and false in onDestroy, for
        // other code to read.
        recorderPrefs = getSharedPreferences("prefRecorder", 0);
        recorderSettingsPrefs = getSharedPreferences("recorderSettings", 0);



        recorderPrefs.edit().putBoolean("isRunning", true).apply();

        // Handlers built with no Looper argument attach to the calling thread's looper; onCreate
        // runs on the main thread, so both post to the main looper.
        mainHandler = new Handler();
        stopHandler = new Handler();

        String recorderFolderPath = recorderSettingsPrefs.getString("recorderPath", "CallerApp");
        serviceStarterPrefs = getSharedPreferences("prefServiceStarter", 0);

        // Folder name comes from "recorderPath"; startRecording later creates an "incoming" or
        // "outgoing" subfolder inside it.
        File recorderFolder = new File(Environment.getExternalStorageDirectory(), recorderFolderPath);

        if(!recorderFolder.exists()) {
            recorderFolder.mkdirs();
            Log.d("CallRecorderService", "Directory NOT EXIST");
        } else {
            Log.d("CallRecorderService", "Directory EXIST");
        }

        // Goes foreground here only while "isAlreadyStarted" is false; startForegroundNotification
        // sets that flag, and onStartCommand re-enters foreground on each command while it is
        // true.
        if (!serviceStarterPrefs.getBoolean("isAlreadyStarted", false))
        {
            startForegroundNotification();
        }
    }

    /**
     * Does nothing below Android O, so on older releases the service is never made foreground.
     */
    public final void startForegroundNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            serviceStarterPrefs.edit().putBoolean("isAlreadyStarted", true).apply();

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_service_recorder);

            serviceNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService( Context.NOTIFICATION_SERVICE);
            // On O and later the channel's importance governs how the notification is shown, so
            // the low priority set below has no effect there.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            serviceNotificationBuilder.setOngoing(true);
            serviceNotificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            serviceNotificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
            serviceNotificationBuilder.setContentTitle("Caller App");

            serviceNotificationBuilder.setAutoCancel(false);

            serviceNotificationBuilder.setContentIntent(PendingIntent.getActivity(this,
                    0,new Intent(
                            this,
                            ActivityCallRecorder_easydevsol.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    0));

            serviceNotificationBuilder.setOnlyAlertOnce(true);
            serviceNotificationBuilder.setCustomContentView(remoteViews);
            serviceNotificationBuilder.build();

            serviceNotification = serviceNotificationBuilder.build();
            // Id 346 is also used in startRecording, so that later notify replaces this foreground
            // notification's content.
            startForeground(346, serviceNotification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        serviceStarterPrefs = getSharedPreferences("prefServiceStarter", 0);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // After onCreate has set the flag, the first command of a new instance enters foreground a
        // second time with the same id 346, replacing the earlier notification.
        if (serviceStarterPrefs != null && serviceStarterPrefs.getBoolean("isAlreadyStarted", false))
        {
            startForegroundNotification();
        }

        // A "StopService" action, in any letter case, stops the service before any extras are
        // read, so a "REC" extra on the same intent is ignored.
        if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("StopService"))
        {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // recorderSettingsPrefs is normally set in onCreate; this check only matters if the field
        // was cleared.
        if(recorderSettingsPrefs == null)
        {
            recorderSettingsPrefs = getSharedPreferences("recorderSettings", 0);
        }

        mediaRecorderPrefs = getSharedPreferences("mediarecorder", 0);
        // These objects are rebuilt on every command, so parseCallerNumber and the stop path
        // always use the instances from the current command.
        phoneUtil = PhoneNumberUtil.getInstance();
        recordingRepository = new SpamRepository(this);


        // A new Chronometer is created for every command, replacing the one startRecording
        // started.
        this.callTimer = new Chronometer(this);


        if (intent != null && intent.getExtras() != null)
        {
            String newCallerNumber = intent.getStringExtra("number");

            // Null and "Unknown" both become "Unknown", a value getContactName returns unchanged
            // and showRecordingNotification replaces with a prompt text.
            if (newCallerNumber == null || newCallerNumber.equals("Unknown"))
            {
                callerNumber = "Unknown";
            }
            else
            {
                parseCallerNumber(newCallerNumber);
            }


            Log.d("CallRecorderService", "Service Started");

            // The "REC" extra selects the command; any value other than "startRec" or "stopRec"
            // only updates callerNumber.
            String callerInformation = intent.getStringExtra("REC");

            if(callerInformation != null)
            {
                if (callerInformation.equals("startRec"))
                {
                    Log.d("CallRecorderService", "REC STARTED");

                    // A new start within 5000 ms of a stop cancels that stop's pending
                    // StopServiceTask, so the service keeps running for the new call.
                    if (stopHandler != null && stopRunnable != null)
                    {
                        stopHandler.removeCallbacks(stopRunnable);
                        Log.d("CallRecorderService", "Stop handler removed");
                    }


                    boolean isIncomingCall = intent.getBooleanExtra("incoming",false);

                    if(isIncomingCall)
                    {
                        Log.d("CallRecorderService", "Incoming Recorder Started");
                        Log.d("CallRecorderService", "" + callerNumber);
                        startRecordingIfEnabled("incoming");
                    }
                    else
                    {
                        Log.d("CallRecorderService", "Outgoing Recorder Started");
                        // Outgoing starts wait 3500 ms and then the "recorderDelay" seconds from
                        // scheduleRecordingStart; with a delay of 2 the recorder opens about 5.5 s
                        // after the command.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startRecordingIfEnabled("outgoing");
                            }
                        }, 3500);
                    }
                }

                if (callerInformation.equals("stopRec"))
                {
                    Log.d("stoppedRecordingTesting", "REC STOPPED");

                    // Stopping only happens once the start runnable has set "isStarted". A stop
                    // that arrives before that only cancels the start still waiting on its delay,
                    // and no stop task is scheduled.
                    if(mediaRecorderPrefs.getBoolean("isStarted", false))
                    {
                        // Cleared first so a repeated "stopRec" for the same call takes the other
                        // branch and saves nothing twice.
                        mediaRecorderPrefs.edit().putBoolean("isStarted", false).apply();

                        if (intent != null && intent.getExtras() != null)
                        {
                            // The stop intent's own number replaces the start intent's, since the
                            // same parsing runs again.
                            newCallerNumber = intent.getStringExtra("number");

                            if (newCallerNumber == null || newCallerNumber.equals("Unknown"))
                            {
                                callerNumber = "Unknown";
                            }
                            else
                            {
                                parseCallerNumber(newCallerNumber);
                            }

                            Log.d("CallRecorderService", ""+callerNumber);
                        }


                        // Snapshot of the number used for the stored entry and the notification in
                        // the rest of this stop.
                        String callerNumberBeforeStopping = callerNumber;

                        Log.d("stoppedRecordingTesting","Inside Stop Recording : " + callerNumberBeforeStopping);


                        // callStartTime is set in startRecording before the start delay, so the
                        // duration also counts that delay: with "recorderDelay" 3 and a 60,000 ms
                        // stop, the recorder ran about 57 s but 60 s is stored.
                        callDuration = System.currentTimeMillis() - callStartTime;


                        callTimer.stop();


                        // mediaRecorder is null here when the start runnable failed and reset it,
                        // so the branch only logs.
                        if (mediaRecorder != null)
                        {
                            try
                            {
                                mediaRecorder.stop();

                                // Also cleared in finally, so a stop() that throws does not make
                                // the next start runnable skip its recording.
                                isRecording = false;


                                Log.d("MediaRecorder", "Stopped");


                                Log.d("CallRecorderService", "Media Recorder not null");

                                // A random UUID is the entry's id, so two recordings with the same
                                // file name still get separate ids.
                                String idInDB = UUID.randomUUID().toString();

                                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                Date date = new Date();
                                String mainDate = dateFormat.format(date);

                                DateFormat dateFormatforAutoDelete = new SimpleDateFormat("h:mm a", Locale.getDefault());
                                Date dateforAutoDelete = new Date();
                                String mainDateForAutoDelete = dateFormatforAutoDelete.format(dateforAutoDelete);


                                // The expiry date is today plus 30 calendar days, formatted with
                                // the same "dd/MM/yyyy" pattern as mainDate.
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(new Date());
                                cal.add(Calendar.DATE, 30);
                                Date date2WeekAdded = cal.getTime();
                                Date deleteDateTime = new Date();

                                String mainDate2WeekAdded ="";

                                // "Delete" defaults to true; when turned off, "n.a" is stored in
                                // place of the expiry date.
                                if (recorderSettingsPrefs.getBoolean("Delete",true))
                                {
                                     mainDate2WeekAdded = dateFormat.format(date2WeekAdded);
                                }
                                else
                                {
                                     mainDate2WeekAdded = "n.a";
                                }

                                // callerNumber stays null until a command has supplied a number,
                                // and in that case no entry is inserted, though the notification
                                // below is still shown.
                                if (callerNumberBeforeStopping != null)
                                {

                                    Log.d("CallRecorderValues",idInDB);
                                    // getContactName returns "", a display name, the number or
                                    // "Unknown", never null; each call here and below runs its own
                                    // contacts query.
                                    Log.d("CallRecorderValues",getContactName(this, callerNumberBeforeStopping));
                                    Log.d("CallRecorderValues",callerNumberBeforeStopping);
                                    Log.d("CallRecorderValues",recordingPath);
                                    Log.d("CallRecorderValues",callType);
                                    Log.d("CallRecorderValues",mainDate);
                                    Log.d("CallRecorderValues",mainDate2WeekAdded);
                                    Log.d("CallRecorderValues",mainDateForAutoDelete);
                                    Log.d("CallRecorderValues",formatDuration(callDuration));

                                    // The file on disk was written with the ".amr" suffix added.
                                    BlockedNumber recording = new BlockedNumber(idInDB,
                                            String.valueOf(recordingFileName),
                                            getContactName(this, callerNumberBeforeStopping),
                                            callerNumberBeforeStopping,
                                            recordingPath + ".amr",
                                            callType,
                                            mainDate,
                                            mainDate2WeekAdded,
                                            mainDateForAutoDelete,
                                            formatDuration(callDuration), false,false);

                                            recordingRepository.insert(recording);
                                }

                                // callType comes from startRecording; any value other than
                                // "incoming" falls to the outgoing notification setting, both of
                                // which default to true.
                                if(callType.equals("incoming"))
                                {

                                    if(recorderSettingsPrefs.getBoolean("notification_incoming",true))
                                    {
                                        showRecordingNotification(getContactName(this, callerNumberBeforeStopping), callerNumberBeforeStopping, callDuration);
                                        Log.d("RecorderSettings","notification_incoming");
                                    }
                                }
                                else
                                {
                                    if(recorderSettingsPrefs.getBoolean("notification_outgoing",true))
                                    {
                                        showRecordingNotification(getContactName(this, callerNumberBeforeStopping), callerNumberBeforeStopping, callDuration);
                                        Log.d("RecorderSettings","notification_outgoing");
                                    }
                                }

                                Toast.makeText(this, "Recording Stopped", Toast.LENGTH_SHORT).show();

                                // Removes only the runnable stored in startRecordingRunnable; an
                                // outgoing start still waiting on its 3500 ms delay stays queued.
                                mainHandler.removeCallbacks(startRecordingRunnable);
                                Log.d("CallRecorderService", "Recorder Stopped");
                            }
                            catch (RuntimeException e)
                            {
                                // MediaRecorder.stop() throws a RuntimeException when no valid
                                // audio was captured, for example right after start; then no entry
                                // or notification is made, yet the StopServiceTask below is still
                                // scheduled.
                                Log.d("CallRecorderService", "Finish Error : " + e.getMessage());
                                e.printStackTrace();
                            }
                            finally
                            {
                                mediaRecorder = null;
                                isRecording = false;
                            }
                        }
                        else
                        {
                            Log.d("CallRecorderService", "Media Recorder is null");
                        }


                        // The service is given 5000 ms before StopServiceTask runs; a "startRec"
                        // in that window removes it.
                        stopRunnable = new StopServiceTask(this);

                        stopHandler.postDelayed(stopRunnable, 5000);
                    }
                    else mainHandler.removeCallbacksAndMessages(null);
                }
            }
        }
        // START_STICKY makes the system restart the service after it is killed, delivering a null
        // intent that only reaches the foreground and preference steps above.
        return START_STICKY;
    }


    /**
     * Returns "" when READ_CONTACTS is not granted or number is null, so callers get an empty name
     * rather than null.
     */
    public String getContactName(Context context, String number) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && number != null)
        {
            if (number.equals("Unknown"))
            {

                return number;
            }

            ContentResolver contentResolver = context.getContentResolver();

            // PhoneLookup's filter URI matches the number against stored phone numbers, and only
            // DISPLAY_NAME is requested.
            Cursor contactLookup = contentResolver.query(
                    Uri.withAppendedPath(
                            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(number)
                    ),
                    new String[]{ContactsContract.Data.DISPLAY_NAME},
                    null,
                    null,
                    null
            );

            String displayName = null;

            // A null cursor means the query could not run, so the raw number is used as the name.
            if (contactLookup == null)
            {

                return number;
            }

            // Only the first matching contact's name is used when several contacts share the
            // number.
            if (contactLookup.moveToFirst())
            {
                displayName = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }

            // The cursor is closed before returning, on both the match and the no-match paths.
            if (!contactLookup.isClosed())
            {
                contactLookup.close();
            }

            if (displayName != null)
            {
                return displayName;
            }
            else
            {

                // A number with no matching contact is shown as "Unknown", the same text used for
                // hidden numbers.
                return "Unknown";
            }
        }

        return "";
    }

    public final void showRecordingNotification(String callerName, String callerNumber, long duration)
    {
        // Each call rebuilds the summary notification from scratch and keeps it in the static
        // fields.
        recordingNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        recordingNotificationBuilder = new NotificationCompat.Builder(this, "notify_001");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, replacing
        // its extras each time.
        PendingIntent launchActivityIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, ActivityCallRecorder_easydevsol.class), PendingIntent.FLAG_UPDATE_CURRENT);


        notificationViews = new RemoteViews(getPackageName(), R.layout.my_notification_layout2);
        notificationViews.setTextViewText(R.id.txt_noti_name, callerName);

        // An "Unknown" number shows a prompt line in place of the number; the name line shows what
        // getContactName returned.
        if ("Unknown".equals(callerNumber))
        {
            notificationViews.setTextViewText(R.id.txt_noti_add, "Set Caller for Recording");
        }
        else
        {
            notificationViews.setTextViewText(R.id.txt_noti_add, callerNumber);
        }


        notificationViews.setTextViewText(R.id.txt_duration, formatDuration(duration));


        recordingNotificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
        recordingNotificationBuilder.setContentTitle("Caller App");
        recordingNotificationBuilder.setOngoing(false);
        recordingNotificationBuilder.setAutoCancel(true);

        // DEFAULT_ALL takes in DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS.
        recordingNotificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        recordingNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        recordingNotificationBuilder.setContentIntent(launchActivityIntent);
        recordingNotificationBuilder.setOnlyAlertOnce(true);
        recordingNotificationBuilder.setContent(notificationViews);

        // The builder was created with "notify_001", but on O and later the channel id is replaced
        // by "channel_id", created here with high importance; below O the channel id is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = "channel name";
            int importance1 = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel  = new NotificationChannel("channel_id", name, importance1);
            recordingNotificationManager.createNotificationChannel(notificationChannel);
            recordingNotificationBuilder.setChannelId("channel_id");
        }

        lastNotification = recordingNotificationBuilder.build();
        // Fixed id 1005, so each stopped recording replaces the previous summary notification
        // rather than adding another.
        recordingNotificationManager.notify(1005, lastNotification);
    }

    public void scheduleRecordingStart() {

        // "recorderDelay" is in seconds, default 0; it is multiplied by 1000 when the runnable is
        // posted.
        int recordingDelay = recorderSettingsPrefs.getInt("recorderDelay", 0);

        Log.d("TimerTesting","Delay : " + recordingDelay);

        startRecordingRunnable = new Runnable() {
            public void run() {

              // Runs on the main looper when the delay ends; isRecording keeps a second runnable
              // from opening another recorder over a running one.
              if (!isRecording)
              {
                  isRecording = true;


                  Log.d("TimerTesting","Running");

                  try {

                      // "isStarted" is written before the recorder is built, so it is true even if
                      // prepare() or start() below throws. The next "stopRec" clears it; a failed
                      // start drops the recorder, so that stop saves nothing.
                      mediaRecorderPrefs.edit().putBoolean("isStarted", true).apply();

                      Log.d("CallRecorderService", "isStarted :  " + mediaRecorderPrefs.getBoolean("isStarted", false));

                      mediaRecorder = new MediaRecorder();

                      // On Android P and later the microphone is used with normal audio mode;
                      // older releases use the voice-communication source in in-call mode.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                      {
                          audioManager.setMode(AudioManager.MODE_NORMAL);
                          mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                      }
                      else
                      {
                          audioManager.setMode(AudioManager.MODE_IN_CALL);
                          mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                      }

                      // AMR narrowband output and encoder match the ".amr" suffix used for both
                      // the file and the stored path.
                      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                      // The ".amr" suffix is added here and to the stored path, not in recordingPath.
                      mediaRecorder.setOutputFile(recordingPath + ".amr");
                      // prepare() must come after the source, format, encoder and output file are
                      // set and before start(); an error in any of these steps reaches the catch
                      // below.
                      mediaRecorder.prepare();
                      mediaRecorder.start();
                      Toast.makeText(ServiceRecorder_easydevsol.this, "Recording Started", Toast.LENGTH_SHORT).show();

                  } catch (Exception e) {
                      // On failure the recorder reference is dropped and the flag cleared, so the
                      // next start runnable can try again.
                      Log.d("CallRecorderService", "Media Recorder Start Error :" + e.getMessage());
                      e.printStackTrace();
                      mediaRecorder = null;
                      isRecording = false;
                  }

              }
              else
              {
                  // A start that finds a recording already running does not touch the recorder; it
                  // only clears the flag.
                  isRecording = false;
                  Log.d("TimerTesting","Not Running");

              }
            }
        };

        // With "recorderDelay" 5 the runnable is posted 5000 ms ahead; with the default 0 it runs
        // on the next pass of the main looper.
        mainHandler.postDelayed(startRecordingRunnable, recordingDelay*1000);
    }



    public String formatDuration(long callDuration)
    {
        // The int cast keeps results right only up to Integer.MAX_VALUE milliseconds, about 24.8
        // days.
        int durationMs = (int) callDuration;
        int hours = durationMs / 3600000;
        int minutes = (durationMs / 60000) % 60;
        // Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5, so
        // "01:02:05"; 65,000 ms gives "01:05".
        int seconds = ((durationMs % 60000) % 60000) / 1000;

        // Hours are shown only when at least one full hour has passed; shorter durations use the
        // minutes:seconds form.
        if (hours > 0)
        {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        else
        {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public void onDestroy()
    {
        // The pending stop and any pending start are also removed here, so they cannot run after
        // the service is gone, and a recorder still running is released.
        recorderPrefs.edit().putBoolean("isRunning", false).apply();
        if(stopHandler != null) {
            stopHandler.removeCallbacks(stopRunnable);
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaRecorder != null) mediaRecorder.release();
        isRecording = false;
        super.onDestroy();
    }

    public void startRecordingIfEnabled(String recordingType) {

        // Both settings default to true, so with no saved preferences every call type is recorded.
        boolean isOutgoingRecordingEnabled = recorderSettingsPrefs.getBoolean("isEnabledOutCalls", true);
        boolean isIncomingRecordingEnabled = recorderSettingsPrefs.getBoolean("isEnabledInCalls", true);

        Log.d("CallRecorderService", "Original : " + isIncomingRecordingEnabled + " & " + isOutgoingRecordingEnabled);

        // Maps the two switches to one mode: both on gives "both", only outgoing gives "outgoing",
        // only incoming gives "incoming", and both off leaves "n.a", which starts nothing.
        String recordingTypeMatched = "n.a";

        if (isIncomingRecordingEnabled && isOutgoingRecordingEnabled) {
            recordingTypeMatched ="both";
        } else if (!isIncomingRecordingEnabled && isOutgoingRecordingEnabled) {
            recordingTypeMatched ="outgoing";
        } else if (isIncomingRecordingEnabled && !isOutgoingRecordingEnabled) {
            recordingTypeMatched ="incoming";
        }


        Log.d("CallRecorderService", "TYPE : "+recordingType +" & "+recordingTypeMatched);

        // Example: incoming on and outgoing off gives "incoming", so an "outgoing" request fails
        // the match below and no recording starts.
        if(!recordingTypeMatched.equals("n.a"))
        {
            if(recordingTypeMatched.equals("both"))
            {
                startRecording(recordingType);
            }
            else
            {
                if (recordingType.equals(recordingTypeMatched))
                {
                    startRecording(recordingTypeMatched);
                }
            }
        }
    }


    /**
     * Rewrites callerNumber as "+", country code and national number, only when the check passes.
     * Otherwise callerNumber is left unchanged. "PK" is the region passed with every number.
     */
    public void parseCallerNumber(String newCallerNumber)
    {
        try
        {
            // A number without a leading "+" is read as a Pakistan number, while one with "+"
            // keeps its own country code.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(newCallerNumber, "PK");
            // Validity is checked against the region derived from the parsed number itself, so
            // foreign numbers in "+" form can also pass.
            if (phoneUtil.isValidNumberForRegion(phoneNumber, phoneUtil.getRegionCodeForNumber(phoneNumber)))
            {
                countryCode = String.valueOf(phoneNumber.getCountryCode());
                nationalNumber = String.valueOf(phoneNumber.getNationalNumber());
                // Example: country code 92 and national number 3001234567 give "+923001234567";
                // any national trunk prefix is not part of the national number.
                callerNumber = "+" + countryCode + nationalNumber;
            }
        }
        catch (NumberParseException e)
        {
            e.printStackTrace();
        }
    }



    public void startRecording(String recordingType)
    {
        Log.d("CallRecorderService","Started with : "+recordingType);

        // callType decides the subfolder, the stored type and which notification setting the stop
        // path reads.
        callType = recordingType;


        // With "speakerOn" set, a separate thread waits 1 s, switches to in-call mode and turns
        // the speakerphone on; the start runnable may set the audio mode again later.
        if(recorderSettingsPrefs.getBoolean("speakerOn",false))
        {
            Log.d("RecorderSettings","speakerOn");

            new Thread()
            {
                public void run() {
                    try
                    {
                        sleep(1000);
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                        if (!audioManager.isSpeakerphoneOn()) {
                            audioManager.setSpeakerphoneOn(true);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }.start();
        }


        // The Chronometer's base uses elapsed realtime, while callStartTime uses wall-clock time
        // for the stored duration.
        callTimer.setBase(SystemClock.elapsedRealtime());
        callStartTime = System.currentTimeMillis();
        callTimer.start();
        // This local shadows the field and is taken right after callStartTime is set, so it is
        // close to zero and the notification text below reads "00:00".
        long callDuration = System.currentTimeMillis() - callStartTime;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // An existing builder, such as the one from startForegroundNotification, is reused
            // unchanged, so the duration text is only set when the builder is created here.
            if (serviceNotificationBuilder == null)
            {
                serviceNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_service_recorder);

                serviceNotificationBuilder.setAutoCancel(false);
                serviceNotificationBuilder.setOngoing(true);
                serviceNotificationBuilder.setOnlyAlertOnce(true);
                serviceNotificationBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix);
                serviceNotificationBuilder.setContentTitle("Caller App");

                serviceNotificationBuilder.setContentIntent(PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, ActivityCallRecorder_easydevsol.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        0));

                remoteViews.setTextViewText(R.id.txt, formatDuration(callDuration));

                serviceNotificationBuilder.setCustomContentView(remoteViews);
            }

            notificationManager.notify(346, serviceNotificationBuilder.build());
        }

        try
        {
            String recorderFolder = recorderSettingsPrefs.getString("recorderPath", "CallerApp");

            // Files go under external storage in the "recorderPath" folder, with an "incoming" or
            // "outgoing" subfolder named after recordingType.
            File file = new File(Environment.getExternalStorageDirectory(), recorderFolder + "/" + recordingType);

            if (!file.exists())
            {
                file.mkdirs();
                Log.d("CallRecorderService", "NOT EXIST");
            }
            else
            {
                Log.d("CallRecorderService", "EXIST");
            }

                // The name uses month, day, four-digit year and 24-hour time down to seconds, so
                // two recordings of the same type started within one second get the same path.
                DateFormat dateFormat = new SimpleDateFormat("MMddyyyyHHmmss");

                Date date = new Date();

                recordingFileName = "Recording_" + dateFormat.format(date);
                recordingPath = file.getAbsolutePath() + File.separator + recordingFileName;
                Log.d("CallRecorderService", "PATH : " + recordingPath);
                // The recorder is opened by the scheduled runnable, not here, so recordingPath
                // must be set before this call.
                scheduleRecordingStart();


        } catch (Exception e)
        {
            Log.d("CallRecorderService", "Error : " + e.getMessage());
            e.printStackTrace();
        }
    }
}
