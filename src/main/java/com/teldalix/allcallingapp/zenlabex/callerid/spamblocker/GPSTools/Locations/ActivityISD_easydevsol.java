/*
 * Lists every region libphonenumber supports, each shown as its country name in the device locale
 * followed by its calling code. The rows are sorted with a locale collator and shown in a plain
 * ListView under a fixed title.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The international dialling code of each country, by its name, from libphonenumber's regions.
 */
public class ActivityISD_easydevsol extends AppCompatActivity {
    public ListView codesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes_list);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.isd_codes);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        List<String> rows = new ArrayList<>();
        // Each supported region is a two-letter code. A Locale with an empty language and that
        // region yields the country name, so in an English locale "GB" becomes "United Kingdom
        // +44".
        for (String region : phoneNumberUtil.getSupportedRegions()) {
            rows.add(new Locale("", region).getDisplayCountry() + "   +" + phoneNumberUtil.getCountryCodeForRegion(region));
        }
        // The collator orders names by the current locale's rules, so accented names sort beside
        // their plain letters rather than after Z.
        rows.sort(Collator.getInstance());
        codesList = findViewById(R.id.codesList);
        codesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
