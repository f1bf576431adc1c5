package app.autostart.dialog;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the receiver the settings item and then the FAQ item; both are built around this
 * entry.
 */
public final class AutoStartMenuEntry extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
    public final AutoStartMenuBuilder parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.SectionHolder receiver) {
        receiver.item(new SettingsMenuItem(this));

        receiver.item(new FaqsMenuItem(this));
        return Unit.INSTANCE;
    }


    public AutoStartMenuEntry(AutoStartMenuBuilder autoStartMenuBuilder) {
        // Arity 1: one receiver argument.
        super(1);
        this.parent = autoStartMenuBuilder;
    }
}
