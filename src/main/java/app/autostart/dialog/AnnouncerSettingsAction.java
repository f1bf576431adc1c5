/*
 * Tap callback for the announcer settings item. It reaches the Context stored on
 * SettingsMenuBuilder through AnnouncerSettingsItem and AnnouncerMenuBuilder, then starts the
 * announcer settings activity with an explicit Intent.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnnouncerSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnnouncerSettingsItem parent;

    @Override
    public Unit invoke() {
        Context context = this.parent.parent.parent.context;
        context.startActivity(new Intent(this.parent.parent.parent.context, ActivityAnnouncerSettings_easydevsol.class));
        return Unit.INSTANCE;
    }


    public AnnouncerSettingsAction(AnnouncerSettingsItem announcerSettingsItem) {
        // Arity 0 because the menu invokes the callback with no arguments.
        super(0);
        this.parent = announcerSettingsItem;
    }
}
