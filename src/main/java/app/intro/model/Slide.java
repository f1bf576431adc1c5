/*
 * One intro page: a drawable resource id plus the title and description text that SliderAdapter
 * puts on the page.
 */
package app.intro.model;

public class Slide {

    public int iconRes;
    public String title;
    public String description;

    public Slide(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}
