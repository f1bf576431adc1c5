package app.autostart.dialog;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the context and hands the receiver one AutoStartMenuEntry whose root is this builder.
 */
public final class AutoStartMenuBuilder extends Lambda implements Function1<d.h.a.a.b, Unit> {
    public final Context context;


    public AutoStartMenuBuilder(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(d.h.a.a.b receiver) {
        receiver.a((new AutoStartMenuEntry( this)));
        return Unit.INSTANCE;
    }
}
