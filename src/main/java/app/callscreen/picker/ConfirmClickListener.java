/*
 * Dialog button handler that builds and starts the owning CallScreenFragment's DeleteFilesTask,
 * then closes the fragment's dialog.
 */
package app.callscreen.picker;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final CallScreenFragment screen;

    public ConfirmClickListener(CallScreenFragment screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The task gets weak references to the context, the fragment and four bound views, but
        // holds the adapter directly; it is stored in screen.deleteTask before it runs.
        screen.deleteTask = new CallScreenFragment.DeleteFilesTask(new WeakReference<>(screen.context),
                new WeakReference<>(screen),
                new WeakReference<>(screen.binding.cardTwo),
                new WeakReference<>(screen.binding.contentLayout),
                new WeakReference<>(screen.binding.subtitleText),
                new WeakReference<>(screen.binding.titleText), screen.adapter);
        screen.deleteTask.execute();
        screen.dialog.dismiss();
    }
}
