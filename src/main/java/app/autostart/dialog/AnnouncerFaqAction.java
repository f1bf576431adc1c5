/*
 * Tap callback that starts the announcer FAQ activity. It reaches the Context by following parent
 * links from AnnouncerFaqItem through AnnouncerMenuBuilder up to the SettingsMenuBuilder that
 * holds it.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityAnnouncerFaq_easydevsol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnnouncerFaqAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnnouncerFaqItem parent;

    @Override
    public Unit invoke() {
        Context context = this.parent.parent.parent.context;
        context.startActivity(new Intent(this.parent.parent.parent.context, ActivityAnnouncerFaq_easydevsol.class));
        return Unit.INSTANCE;
    }


    public AnnouncerFaqAction(AnnouncerFaqItem announcerFaqItem) {
        // Arity 0 because the menu runs the callback with no arguments.
        super(0);
        this.parent = announcerFaqItem;
    }
}
