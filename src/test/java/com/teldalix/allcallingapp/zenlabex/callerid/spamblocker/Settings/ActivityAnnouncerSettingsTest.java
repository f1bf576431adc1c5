/*
 * Checks that the announcer settings screen saves speech speed and pitch into the
 * "SpeakCallerName" preferences in a form TextToSpeech can use. start builds the activity and
 * fires the speech engine's init callback with SUCCESS by hand, because the Robolectric shadow
 * never calls it. Each rate is stored twice: as a float ("speed", "pitch") and as the raw bar
 * position ("speedInt", "pitchValueInt").
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnnouncerSettingsTest {

    private ActivityAnnouncerSettings_easydevsol start() {
        ActivityAnnouncerSettings_easydevsol activity = Robolectric.buildActivity(ActivityAnnouncerSettings_easydevsol.class).setup().get();
        // The listener is taken from the shadow and invoked directly with SUCCESS.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return activity;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
    }

    /** The call services' TtsInitListener applies "pitch" and "speed"; the bars start from the int keys. */
    @Test
    public void movedBarsAndSaveStoreWhatTheAnnouncerApplies() {
        // Bar positions map to rates by dividing by ten: 15 gives speed 1.5 and 7 gives pitch 0.7,
        // while the int keys keep 15 and 7 so the bars can be set back.
        ActivityAnnouncerSettings_easydevsol activity = start();
        ((SeekBar) activity.findViewById(R.id.seekBarSpeed)).setProgress(15);
        ((SeekBar) activity.findViewById(R.id.seekBarPitch)).setProgress(7);
        activity.findViewById(R.id.save_pitch_settings).performClick();
        assertEquals(1.5f, prefs().getFloat("speed", 0), 0.001f);
        assertEquals(0.7f, prefs().getFloat("pitch", 0), 0.001f);
        assertEquals(15, prefs().getInt("speedInt", 0));
        assertEquals(7, prefs().getInt("pitchValueInt", 0));
    }

    @Test
    public void resetTurnsTheSystemPercentDefaultsIntoRates() {
        // The system rate is a percentage, so 150 should become speed 1.5 and bar position 15.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "tts_default_rate", 150);
        ActivityAnnouncerSettings_easydevsol activity = start();
        activity.findViewById(R.id.reset_defaults).performClick();
        // Reset alone is not checked for writing anything; the values reach the preferences
        // through the save button.
        activity.findViewById(R.id.save_pitch_settings).performClick();
        assertEquals(1.5f, prefs().getFloat("speed", 0), 0.001f);
        // No system pitch is written here, and pitch comes out as 1.0.
        assertEquals(1.0f, prefs().getFloat("pitch", 0), 0.001f);
        assertEquals(15, ((SeekBar) activity.findViewById(R.id.seekBarSpeed)).getProgress());
    }
}
