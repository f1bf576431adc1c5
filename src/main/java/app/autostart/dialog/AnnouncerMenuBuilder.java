package app.autostart.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the receiver the settings item and then the FAQ item; both keep this builder as parent.
 */
public final class AnnouncerMenuBuilder extends Lambda implements Function1<d.h.a.a.b.c, Unit> {
    public final SettingsMenuBuilder parent;

    @Override
    public Unit invoke(d.h.a.a.b.c receiver) {
        receiver.a((new AnnouncerSettingsItem( this)));
        receiver.a((new AnnouncerFaqItem( this)));
        return Unit.INSTANCE;
    }


    public AnnouncerMenuBuilder(SettingsMenuBuilder settingsMenuBuilder) {
        super(1);
        this.parent = settingsMenuBuilder;
    }
}
