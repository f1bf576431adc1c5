/*
 * On click, asks the system for READ_CONTACTS through the fragment with request code 1, the code
 * that the fragment's onRequestPermissionsResult handles.
 */
package app.callerid.manual;

import android.view.View;

public class RequestPermissionListener implements View.OnClickListener {
        public final ManualSearchFragment fragment;

        public RequestPermissionListener(ManualSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1);
        }
    }
