/*
 * Root builder for a popup menu. When invoked with the MaterialPopupMenuBuilder, it adds one
 * section filled by AutoStartMenuEntry. That entry is handed this builder and so can reach the
 * stored Context.
 */
package app.autostart.dialog;

import android.content.Context;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AutoStartMenuBuilder extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder, Unit> {
    public final Context context;


    public AutoStartMenuBuilder(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(MaterialPopupMenuBuilder receiver) {
        receiver.section((new AutoStartMenuEntry( this)));
        return Unit.INSTANCE;
    }
}
