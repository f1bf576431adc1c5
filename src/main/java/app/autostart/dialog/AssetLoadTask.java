/*
 * Background task that produces a PhoneNumberUtil. It starts from the shared default instance. If
 * the weakly held Context is still alive, it replaces that with an instance whose metadata is read
 * from app assets through AssetStreamProvider. The value is stored in result and also returned.
 */
package app.autostart.dialog;

import android.content.Context;
import android.os.AsyncTask;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.lang.ref.WeakReference;

public class AssetLoadTask extends AsyncTask<Void, Void, PhoneNumberUtil> {
    public PhoneNumberUtil result;
    public WeakReference<Context> contextRef;

    public AssetLoadTask(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public PhoneNumberUtil doInBackground(Void... params) {
        result = PhoneNumberUtil.getInstance();
        Context context = contextRef.get();
        if (context != null)
            result = PhoneNumberUtil.createInstance(new AssetStreamProvider(context));
        return result;
    }


    @Override
    public void onPostExecute(PhoneNumberUtil result) {
    }
}
