/*
 * Shows one contact's call screen full size and animating, built from the folder and name in the
 * launching intent, with a back arrow that closes it.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.io.File;

/**
 * Shows one contact's call screen from the extras gifPath (its folder) and gifName, read the way
 * the call screens read a tbl_colorcallingcontacts row.
 */
public class DisplayUserData extends AppCompatActivity {

    public SimpleDraweeView gifImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_user_data);
        String gifPath = getIntent().getStringExtra("gifPath");
        String gifName = getIntent().getStringExtra("gifName");

        Uri uri;
        // A built-in screen is the resource URI prefix plus the name with ".gif" removed, because
        // the stored name carries that suffix; e.g. name "wave.gif" gives prefix + "wave". Any
        // other path is a folder, joined with the name as a file.
        if (gifPath.contains("android.resource://")) {
            uri = Uri.parse(gifPath + gifName.replace(".gif", ""));
        } else {
            uri = Uri.fromFile(new File(gifPath, gifName));
        }
        gifImage = findViewById(R.id.gifImage);
        gifImage.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
