/*
 * Tap callback for the Contact Themes menu item. It reads the Context from the menuBuilder of the
 * DrawerMenuItems that created its ContactThemesItem, then starts the contact themes activity.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityContactThemes_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactThemesAction extends Lambda<Unit> implements Function0<Unit> {
    public final ContactThemesItem parent;

    @Override
    public Unit invoke() {
        Context context = this.parent.parent.menuBuilder.context;
        context.startActivity(new Intent(this.parent.parent.menuBuilder.context, ActivityContactThemes_easydevsol.class));
        return Unit.INSTANCE;
    }


    public ContactThemesAction(ContactThemesItem contactThemesItem) {
        // Arity 0 because the menu calls the callback with no arguments.
        super(0);
        this.parent = contactThemesItem;
    }
}
