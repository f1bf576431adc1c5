/*
 * Saves the text in the activity's prefixEditText under "prefixText", then hides the prefix
 * editing layout and confirms with a toast. An empty field is stored as an empty string.
 */
package app.announcer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class SavePrefixClickListener implements View.OnClickListener {

    private final ActivityCallAnnouncer_easydevsol announcer;
    private final LinearLayout prefixLayout;

    public SavePrefixClickListener(ActivityCallAnnouncer_easydevsol announcer, LinearLayout prefixLayout) {
        this.announcer = announcer;
        this.prefixLayout = prefixLayout;
    }

    @Override
    public void onClick(View v) {
        announcer.preferencesEditor = announcer.preferences.edit();
        announcer.preferencesEditor.putString("prefixText", announcer.prefixEditText.getText().toString());
        // apply writes the in-memory value at once and persists it to disk in the background, so
        // the click returns without waiting on storage.
        announcer.preferencesEditor.apply();
        prefixLayout.setVisibility(View.GONE);
        Toast.makeText(announcer.getApplicationContext(), "Saved Succesfully", Toast.LENGTH_SHORT).show();
    }
}
