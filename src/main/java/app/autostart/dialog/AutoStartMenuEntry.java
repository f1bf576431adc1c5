package app.autostart.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the receiver the primary item and then the secondary one; both are built around this
 * entry.
 */
public final class AutoStartMenuEntry extends Lambda implements Function1<d.h.a.a.b.c, Unit> {
    public final AutoStartMenuBuilder root;

    @Override
    public Unit invoke(d.h.a.a.b.c receiver) {
        receiver.a(new AutoStartPrimaryItem(this));

        receiver.a(new AutoStartSecondaryItem(this));
        return Unit.INSTANCE;
    }


    public AutoStartMenuEntry(AutoStartMenuBuilder autoStartMenuBuilder) {
        // Arity 1: one receiver argument.
        super(1);
        this.root = autoStartMenuBuilder;
    }
}
