/*
 * Mutable grid entry holding a name, a path, and separate checked and selected flags.
 */
package app.zenlabex.model;

public class GifItem {
    public boolean checked;
    public String name;
    public String path;

    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
