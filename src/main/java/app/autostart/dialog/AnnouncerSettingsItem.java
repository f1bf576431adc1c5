package app.autostart.dialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the receiver the string "Setting", the settings drawable and an action that opens
 * announcer settings.
 */
public final class AnnouncerSettingsItem extends Lambda implements Function1<d.h.a.a.b.b_2, Unit> {
    public final AnnouncerMenuBuilder parent;

    @Override
    public Unit invoke(d.h.a.a.b.b_2 receiver) {
        receiver.b_3 = "Setting";
        receiver.c = R.drawable.ic_nav_setting;
        receiver.b(new AnnouncerSettingsAction(this));
        return Unit.INSTANCE;
    }


    public AnnouncerSettingsItem(AnnouncerMenuBuilder announcerMenuBuilder) {
        super(1);
        this.parent = announcerMenuBuilder;
    }
}
