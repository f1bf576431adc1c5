package app.autostart.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Root of the announcer menu chain; its context is the one the nested actions start activities
 * from.
 */
public final class SettingsMenuBuilder extends Lambda implements Function1<d.h.a.a.b, Unit> {
    public final Context context;

    public SettingsMenuBuilder(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(d.h.a.a.b receiver) {
        receiver.a((new AnnouncerMenuBuilder( this)));
        return Unit.INSTANCE;
    }
}
