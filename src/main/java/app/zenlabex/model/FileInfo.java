/*
 * Plain holder for a file's MIME type, name, path and size, with a one-line toString that lists
 * all four fields.
 */
package app.zenlabex.model;

import androidx.annotation.NonNull;

public class FileInfo {
    public String mimeType;
    public String name;
    public String path;
    public long size;

    @NonNull
    @Override
    public String toString() {
        return "name : " + this.name + " ; size : " + this.size + " ; path : " + this.path +" ; mime : " + this.mimeType;
    }
}
