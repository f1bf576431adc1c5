/*
 * Builds the first item of the announcer section, labelled "Setting" with the settings icon. It
 * wires a new AnnouncerSettingsAction as the callback, so a tap opens the announcer settings
 * screen.
 */
package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnnouncerSettingsItem extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.ItemHolder, Unit> {
    public final AnnouncerMenuBuilder parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.ItemHolder receiver) {
        receiver.setLabel("Setting");
        receiver.setIcon(R.drawable.ic_nav_setting);
        // Passing this gives the action its route back to the root Context.
        receiver.setCallback(new AnnouncerSettingsAction(this));
        return Unit.INSTANCE;
    }


    public AnnouncerSettingsItem(AnnouncerMenuBuilder announcerMenuBuilder) {
        super(1);
        this.parent = announcerMenuBuilder;
    }
}
