/*
 * Reads the asset std_codes_pk.csv line by line as UTF-8 and shows each data line as place then
 * code in a ListView under a fixed title. Rows keep the file's order. If the file cannot be opened
 * or read, the stack trace is printed and the list shows whatever rows were read before the
 * failure.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The area codes of the home region (PK), each place with its code, from the shipped data file
 * (lines "place,code"; a line starting with # is a comment).
 */
public class ActivitySTD_easydevsol extends AppCompatActivity {
    public static final String CODES_FILE = "std_codes_pk.csv";
    public ListView codesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes_list);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.std_codes);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the reader and the asset stream even when reading fails
        // partway.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(CODES_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The last comma separates place from code, so a place containing commas stays
                // whole: "Town, District,123" becomes "Town, District   123".
                int comma = line.lastIndexOf(',');
                // Comment lines are skipped, and so are lines with no comma, blank lines included.
                if (line.startsWith("#") || comma < 0) {
                    continue;
                }
                // The code part is taken as written, so surrounding spaces in the file show in the
                // row.
                rows.add(line.substring(0, comma) + "   " + line.substring(comma + 1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        codesList = findViewById(R.id.codesList);
        codesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
