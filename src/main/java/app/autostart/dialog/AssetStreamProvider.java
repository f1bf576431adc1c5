/*
 * libphonenumber metadata loader that maps each requested resource path to a file of the same name
 * in the app's assets data folder.
 */
package app.autostart.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamProvider implements MetadataLoader {
    public final Context context;

    public AssetStreamProvider(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public final InputStream loadMetadata(String metadataFileName) {
        Context context = this.context;
        InputStream stream = null;
        try {
            // Only the last path segment is kept, so "/x/y/file_US" becomes "data/file_US".
            String[] split = metadataFileName.split("/");
            stream = context.getAssets().open("data/" + split[split.length - 1]);
        } catch (IOException ignored) {
        }

        // Returns null when the asset cannot be opened, because the IOException is swallowed.
        return stream;
    }
}
