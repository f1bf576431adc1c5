/*
 * Closes the fragment's current dialog on click, so the fragment's dialog field must already be
 * non-null when the click arrives.
 */
package app.callerid.manual;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
        public final ManualSearchFragment fragment;

        public DismissDialogListener(ManualSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dialog.dismiss();
        }
    }
