package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.blocker.model.BlockRecord;
import app.utils.AppUtils;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.SpamDao;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Previews one call screen and sets it for every call (prefZenlaBex callScreenPath, callScreenName
 * and allContactsActive) or for one picked contact (a tbl_colorcallingcontacts row). Extras:
 * gif_Name, gif_url (the folder of a built-in or saved GIF, or with custom the image file itself).
 */
public class ActivitySetGif_easydevsol extends AppCompatActivity {

    public static final int PICK_CONTACT = 20;

    public SharedPreferences prefs;
    public SimpleDraweeView preview;
    /** Folder (a drawable URI prefix or a directory) and name, as the call screens read them. */
    public String screenPath, screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gif);
        prefs = getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);

        screenName = getIntent().getStringExtra("gif_Name");
        screenPath = getIntent().getStringExtra("gif_url");
        if (getIntent().getBooleanExtra("custom", false)) {
            // An own image comes with its full path; the readers join folder and name.
            screenPath = new File(screenPath).getParent() + "/";
        }

        preview = findViewById(R.id.gifPreview);
        preview.setController(Fresco.newDraweeControllerBuilder().setUri(screenUri()).setAutoPlayAnimations(true).build());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSetAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putString("callScreenPath", screenPath)
                        .putString("callScreenName", screenName)
                        .putBoolean("allContactsActive", true).apply();
                Toast.makeText(ActivitySetGif_easydevsol.this, "Call screen set for all calls", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        findViewById(R.id.btnSetContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(pick, PICK_CONTACT);
            }
        });
    }

    /**
     * A built-in GIF is the drawable URI prefix + its name; anything else is a file in its folder.
     */
    public Uri screenUri() {
        if (screenPath.contains("android.resource://")) {
            return Uri.parse(screenPath + screenName);
        }
        return Uri.fromFile(new File(screenPath, screenName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Stored as "+<country code><national number>", the form the call screens
                    // look the caller up in; parsed as the blocker's contact pick does.
                    String number = AppUtils.globalNumber(cursor.getString(0));
                    if (number != null) {
                        saveContactTheme(cursor.getString(1), number);
                    } else {
                        Toast.makeText(this, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Stores this screen for one contact. The per-contact readers take a name ending in ".gif" as
     * an animation and strip it again for a built-in one.
     */
    public void saveContactTheme(String userName, String number) {
        String name = screenPath.contains("android.resource://") ? screenName + ".gif" : screenName;
        // The number is the row id too, so setting a contact again replaces its row.
        BlockRecord record = new BlockRecord(number, userName, number, screenPath, name, true);
        SpamDao dao = RoomDBDatabase_easydevsol.getInstance(this).getDao();
        new DatabaseViewModel.UpdateTask(new WeakReference<>(dao), new WeakReference<DatabaseViewModel>(null)).execute(new BlockRecord[]{record});
        Toast.makeText(this, "Call screen set for " + (userName != null ? userName : number), Toast.LENGTH_SHORT).show();
        finish();
    }
}
