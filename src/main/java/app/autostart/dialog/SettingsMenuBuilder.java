/*
 * Root of the announcer popup menu. When invoked with the MaterialPopupMenuBuilder, it adds one
 * section filled by AnnouncerMenuBuilder. It holds the Context that both announcer actions use to
 * start activities.
 */
package app.autostart.dialog;

import android.content.Context;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsMenuBuilder extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder, Unit> {
    public final Context context;

    public SettingsMenuBuilder(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder receiver) {
        receiver.section((new AnnouncerMenuBuilder( this)));
        return Unit.INSTANCE;
    }
}
