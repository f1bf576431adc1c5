/*
 * Handles the overflow button of one recording row. On click it installs an item listener on the
 * PopupMenu that RecordingsAdapter built for that row and then shows it. The chosen item's title
 * picks the action: open the player or the contact-name screen, fill the dialer, share the audio
 * file, change the favourite or whitelist state through the adapter's SpamRepository, or ask in a
 * dialog before removing from the whitelist or deleting. Dialogs are kept in the adapter's dialog
 * field, and RemoveWhitelistListener carries out the whitelist removal.
 */
package app.contacts.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityAddContactRecording_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityRecordingPlayer_easydevsol;

import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;
import app.zenlabex.repository.SpamRepository;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class MenuClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final PopupMenu menuHelper;
    public final int position;
    public final BlockedNumber recording;

    public MenuClickListener(RecordingsAdapter adapter, PopupMenu menuHelper, int position, BlockedNumber recording) {
        this.adapter = adapter;
        this.menuHelper = menuHelper;
        this.position = position;
        this.recording = recording;
    }

    @Override
    public void onClick(View v) {
        // Set again on every click, replacing any earlier item listener; it uses the position and
        // recording captured when the row was bound.
        menuHelper.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The labels are the ones RecordingsAdapter added at bind time.
                switch (item.getTitle().toString()) {
                    case "Play":
                        // The player gets the row position as its only extra, not the recording
                        // id.
                        adapter.context.startActivity(new Intent(adapter.context, ActivityRecordingPlayer_easydevsol.class).putExtra("position", position));
                        break;
                    case "Call":
                        // ACTION_DIAL only fills the dialer with the number and does not place the
                        // call, so no call permission is needed.
                        adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", recording.number, null)));
                        break;
                    case "Share":
                        // The authority is the package name plus ".provider"; getUriForFile throws
                        // IllegalArgumentException unless a FileProvider with that authority
                        // covers the recording's folder.
                        Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(recording.path));
                        // FLAG_GRANT_READ_URI_PERMISSION lets the app picked in the chooser read
                        // this content URI for this send.
                        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.context.startActivity(Intent.createChooser(share, "Share Recording"));
                        break;
                    case "Add Contact Name":
                        adapter.context.startActivity(new Intent(adapter.context, ActivityAddContactRecording_easydevsol.class).putExtra("id", recording.id));
                        break;
                    case "Add to Favourite":
                        // Only the stored flag changes; menu labels are built at bind time from
                        // recording.favourite, so they switch only after the row is bound again.
                        adapter.database.updateBlockedStatus(recording.id, true);
                        break;
                    case "Remove from Favourite":
                        adapter.database.updateBlockedStatus(recording.id, false);
                        break;
                    case "Add to Whitelist":
                        // Each insert gets a new random UUID as its id; this handler does not
                        // check whether the number is already whitelisted.
                        adapter.database.insert(new WhitelistItem(UUID.randomUUID().toString(), recording.name, recording.number));
                        // Rebinding makes onBindViewHolder call isWhitelisted again, which
                        // recomputes the Add or Remove label for this row.
                        adapter.notifyItemChanged(position);
                        break;
                    case "Remove from Whitelist":
                        adapter.dialog = new AlertDialog.Builder(adapter.context)
                                .setTitle("Remove from Whitelist")
                                .setMessage("Are you sure you want to remove " + recording.number + " from Whitelist ?")
                                .setPositiveButton("Remove", new RemoveWhitelistListener(adapter, recording.number, position))
                                .setNegativeButton("Cancel", new DismissClickListener(adapter))
                                .create();
                        adapter.dialog.show();
                        break;
                    case "Delete":
                        adapter.pendingPosition = position;
                        adapter.dialog = new AlertDialog.Builder(adapter.context)
                                .setTitle("Delete Recording")
                                .setMessage("Are you sure you want to delete this Recording ?")
                                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row goes through the repository's task; the list
                                        // screen's LiveData then drops it.
                                        new SpamRepository.DeleteRecordingTask(new WeakReference<>(adapter.database.whitelistDao)).execute(recording);
                                        // The file is deleted right after the task is started,
                                        // without waiting for it; File.delete returns false rather
                                        // than throwing when the file is already gone.
                                        new File(recording.path).delete();
                                        Toast.makeText(adapter.context, "Recording Deleted", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("Cancel", new DismissClickListener(adapter))
                                .create();
                        adapter.dialog.show();
                        break;
                }
                // Every click is reported as handled, including a title that matches no case.
                return true;
            }
        });
        menuHelper.show();
    }
}
