/*
 * Lets the user pick one of ten locale codes for speaking caller names, saves the choice and marks
 * the saved one with a check icon. Each language button writes its code under the key
 * "speakingLocale" in the "SpeakCallerName" preferences file, shows a toast, then calls
 * updateCheckIcons, which reads the key back and moves the check to the matching button. onCreate
 * must run first, because it finds the eleven buttons and creates the shared editor that the click
 * handlers and updateCheckIcons rely on. On start, onCreate reads the same key and marks only the
 * matching button; when the key is absent it reads as "us", the code the English button writes.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

/**
 * All state lives in public instance fields so that the static updateCheckIcons can reach it
 * through the activity reference it is given.
 */
public class ActivitySpeakingLanguage_easydevsol extends AppCompatActivity {
    /**
     * Eleven buttons, each assigned once in onCreate and null before that. Ten of them map to a
     * distinct stored code; otherButton writes "us", the same code as englishButton.
     */
    public Button germanButton, frenchButton, englishButton, chineseButton, japanButton, italianButton, hindiButton, turkishButton, russianButton, otherButton, portugueseButton;
    /**
     * Private preferences file read by both onCreate and updateCheckIcons; the selection is stored
     * only under the key "speakingLocale".
     */
    public SharedPreferences preferences;
    /**
     * One editor is created in onCreate and shared by every click handler. Each handler puts a
     * single string and applies it at once, so no edits pile up between clicks.
     */
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Builds the screen in a fixed order: layout, then preferences and editor, then view lookups,
     * then listeners, and last the initial check mark. Listeners need the editor, and the check
     * mark needs the buttons, so the steps cannot be reordered freely.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups find nothing
        // and the casts and listener calls fail.
        setContentView(R.layout.activity_speaking_language);
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only. Any code that
        // reads the saved choice must use this same file name and the key "speakingLocale".
        this.preferences = getSharedPreferences("SpeakCallerName", 0);
        // The editor is made once here and kept in a field; the click handlers reuse it instead of
        // calling edit() on each click.
        this.preferencesEditor = this.preferences.edit();
        // Each cast assumes the id names a Button in activity_speaking_language; a view of another
        // type there makes the cast throw as soon as the screen opens.
        this.japanButton = (Button) findViewById(R.id.japan);

        // Paired with code "zh", which the lookup tables below map to index 9.
        this.chineseButton = (Button) findViewById(R.id.china);

        // Paired with code "de", index 0 in both lookup tables.
        this.germanButton = (Button) findViewById(R.id.German);

        this.frenchButton = (Button) findViewById(R.id.France);

        // Paired with code "us", index 8; that code is also the default when nothing has been
        // saved yet.
        this.englishButton = (Button) findViewById(R.id.English);

        this.italianButton = (Button) findViewById(R.id.Italian);

        this.hindiButton = (Button) findViewById(R.id.hindi);

        // This resource id contains a non-ASCII letter, which Java identifiers allow; it must
        // match the id in the layout exactly, accent included.
        this.portugueseButton = (Button) findViewById(R.id.Português);

        this.turkishButton = (Button) findViewById(R.id.turkish);

        this.russianButton = (Button) findViewById(R.id.russian);

        // The fallback button: it gets the check only when the stored code matches none of the ten
        // known codes.
        this.otherButton = (Button) findViewById(R.id.other);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            // The back arrow image is not a Button, so it is cast to ImageView and only given a
            // click listener.
            public void onClick(View view) {
                // Routes the arrow through the same onBackPressed override that the system back
                // action uses, so both leave the screen the same way.
                ActivitySpeakingLanguage_easydevsol.this.onBackPressed();
            }
        });
        // Every language handler follows the same three steps: store the code, show a toast, then
        // refresh the check icons.
        this.japanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The write must happen before updateCheckIcons, because that method reads the
                // code back from preferences instead of being told it. apply() updates the
                // in-memory preferences at once and saves to disk in the background, so the read
                // that follows already sees "ja".
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "ja").apply();
                // The toast text is the language's own name as a fixed literal rather than a
                // string resource, so it reads the same whatever the device language is.
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "日本語", Toast.LENGTH_SHORT).show();
                // Passes the enclosing activity, whose fields updateCheckIcons reads; it moves the
                // check to japanButton through case 4.
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.hindiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "hi", matched by case 3329 in the lookups and mapped to index 2,
                // hindiButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "hi").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "हिंदी", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.portugueseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "pt" maps to index 5, portugueseButton, in both lookup tables.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "pt").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "Português", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.turkishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "tr" maps to index 7, turkishButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "tr").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "Türk", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.russianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "ru" maps to index 6, russianButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "ru").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "русский", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.chineseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "zh" maps to index 9, chineseButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "zh").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "中文", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.germanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "de" maps to index 0, germanButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "de").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "Deutsche", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.frenchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "fr" maps to index 1, frenchButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "fr").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "français", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.englishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // English stores "us", not a language code such as "en". The lookups map "us" to
                // index 8, so englishButton gets the check.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "us").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "English", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.italianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code "it" maps to index 3, italianButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "it").apply();
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "italiano", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        this.otherButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Other writes the same "us" as English, so the updateCheckIcons call below takes
                // case 8 and the check lands on englishButton rather than on otherButton.
                ActivitySpeakingLanguage_easydevsol.this.preferencesEditor.putString("speakingLocale", "us").apply();
                // The toast shows "Default" even though the stored value is the same as for
                // English.
                Toast.makeText(ActivitySpeakingLanguage_easydevsol.this.getApplicationContext(), "Default", Toast.LENGTH_SHORT).show();
                ActivitySpeakingLanguage_easydevsol.updateCheckIcons(ActivitySpeakingLanguage_easydevsol.this);
            }
        });
        // A new Drawable is loaded for this call and given to a single button; updateCheckIcons
        // loads its own copy each time it runs.
        Drawable checkIcon = getApplicationContext().getResources().getDrawable(R.drawable.ic_check_black_24dp);
        // When the key has never been written, for example on first launch, "us" is returned,
        // which goes to index 8 and marks englishButton.
        String string = this.preferences.getString("speakingLocale", "us");
        // 65535 is the largest char value and matches no case in the second switch. A string that
        // matches none of the ten codes keeps it and ends in the default branch, which marks
        // otherButton.
        char c = 65535;
        // Two-step match: hashCode picks a case, then equals confirms the text, since different
        // strings can share a hash. Example for "de": 'd' is 100 and 'e' is 101, so 100*31 + 101 =
        // 3201, case 3201 is chosen, equals holds and c becomes 0.
        switch (string.hashCode()) {
            case 3201:
                if (string.equals("de")) {
                    c = 0;
                    break;
                }
                // A different string with the same hash leaves this case with c still 65535, so it
                // is treated as unknown rather than as "de".
                break;
            case 3276:
                if (string.equals("fr")) {
                    c = 1;
                    break;
                }
                break;
            case 3329:
                if (string.equals("hi")) {
                    c = 2;
                    break;
                }
                break;
            case 3371:
                if (string.equals("it")) {
                    c = 3;
                    break;
                }
                break;
            case 3383:
                if (string.equals("ja")) {
                    c = 4;
                    break;
                }
                break;
            case 3588:
                if (string.equals("pt")) {
                    c = 5;
                    break;
                }
                break;
            case 3651:
                if (string.equals("ru")) {
                    c = 6;
                    break;
                }
                break;
            case 3710:
                if (string.equals("tr")) {
                    c = 7;
                    break;
                }
                break;
            // For "us": 'u' is 117 and 's' is 115, so 117*31 + 115 = 3742, which gives c = 8.
            case 3742:
                if (string.equals("us")) {
                    c = 8;
                    break;
                }
                break;
            case 3886:
                if (string.equals("zh")) {
                    c = 9;
                    break;
                }
                break;
        }
        // On start only the saved locale's button gets the check icon
        Button selectedButton;
        // Maps the index to its button. The index order here must match the one in
        // updateCheckIcons, or the check shown on start would differ from the one shown after a
        // click.
        switch (c) {
            case 0:
                selectedButton = this.germanButton;
                break;
            case 1:
                selectedButton = this.frenchButton;
                break;
            case 2:
                selectedButton = this.hindiButton;
                break;
            case 3:
                selectedButton = this.italianButton;
                break;
            case 4:
                selectedButton = this.japanButton;
                break;
            case 5:
                selectedButton = this.portugueseButton;
                break;
            case 6:
                selectedButton = this.russianButton;
                break;
            case 7:
                selectedButton = this.turkishButton;
                break;
            case 8:
                selectedButton = this.englishButton;
                break;
            case 9:
                selectedButton = this.chineseButton;
                break;
            // Reached for any stored code outside the ten, such as "en". None of the handlers in
            // this class writes such a value.
            default:
                selectedButton = this.otherButton;
                break;
        }
        // The third argument places the icon after the text, drawn at the drawable's own size.
        // Passing null for the other three positions also removes any drawables the button had
        // there. The other buttons keep whatever the layout gave them, because only one button is
        // touched here.
        selectedButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
    }

    // Puts the check icon on the saved locale's button and clears it from all others
    public static void updateCheckIcons(ActivitySpeakingLanguage_easydevsol settingsActivityGettingStart) {
        // Loads a fresh check drawable on every call; the one created in onCreate is not kept and
        // so cannot be reused here.
        Drawable checkIcon = settingsActivityGettingStart.getApplicationContext().getResources().getDrawable(R.drawable.ic_check_black_24dp);
        // Reads back the code that the calling click handler just applied; with no saved value it
        // falls back to "us", as onCreate does.
        String string = settingsActivityGettingStart.preferences.getString("speakingLocale", "us");
        // Same sentinel as in onCreate: if it is left at 65535, the default branch marks
        // otherButton.
        char c = 65535;
        // This hash table repeats the one in onCreate. A new language needs a matching case in
        // both tables and in both index switches, plus a button field and a click handler.
        switch (string.hashCode()) {
            case 3201:
                if (string.equals("de")) {
                    c = 0;
                    break;
                }
                break;
            case 3276:
                if (string.equals("fr")) {
                    c = 1;
                    break;
                }
                break;
            case 3329:
                if (string.equals("hi")) {
                    c = 2;
                    break;
                }
                break;
            case 3371:
                if (string.equals("it")) {
                    c = 3;
                    break;
                }
                break;
            case 3383:
                if (string.equals("ja")) {
                    c = 4;
                    break;
                }
                break;
            case 3588:
                if (string.equals("pt")) {
                    c = 5;
                    break;
                }
                break;
            case 3651:
                if (string.equals("ru")) {
                    c = 6;
                    break;
                }
                break;
            case 3710:
                if (string.equals("tr")) {
                    c = 7;
                    break;
                }
                break;
            case 3742:
                if (string.equals("us")) {
                    c = 8;
                    break;
                }
                break;
            case 3886:
                if (string.equals("zh")) {
                    c = 9;
                    break;
                }
                break;
        }
        // Each case gives one button the check and passes null in all four positions for the other
        // ten. That removes every compound drawable from those ten, not just an earlier check, so
        // the result does not depend on which button held the check before.
        switch (c) {
            case 0:
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Returning here ends the method, so no case falls through into the next one and
                // changes the icons again.
                return;
            case 1:
                // Index 1, reached after the "fr" handler or on any call while "fr" is stored.
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 2:
                // Index 2 comes from "hi"; hindiButton gets the check and the other ten are
                // cleared.
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 3:
                // Index 3 comes from "it".
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 4:
                // Index 4 comes from "ja", the case the Japanese handler leads to.
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 5:
                // Index 5 comes from "pt".
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 6:
                // Index 6 comes from "ru".
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 7:
                // Index 7 comes from "tr".
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            // Index 8 comes from "us", which both the English and the Other handlers store, so
            // this case serves both buttons.
            case 8:
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 9:
                // Index 9 comes from "zh", the last known code.
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            // Reached when the stored code matches none of the ten known codes, or matches one by
            // hash only; c is then still 65535.
            default:
                // The fallback button gets the check here, and the ten language buttons below are
                // cleared.
                settingsActivityGettingStart.otherButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
                settingsActivityGettingStart.germanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.chineseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.frenchButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.italianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.japanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.englishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.hindiButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.portugueseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.turkishButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                settingsActivityGettingStart.russianButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
        }
    }

    /**
     * Called for the system back action and also by the back arrow's listener set up in onCreate.
     */
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity. Nothing is saved on the way out, because each click already applied
        // its own choice to preferences.
        finish();
    }
}
