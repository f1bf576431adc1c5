/*
 * Fills the one section that SettingsMenuBuilder adds with two items, settings first and FAQ
 * second. Each item gets this builder so its callback can reach the parent's Context.
 */
package app.autostart.dialog;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnnouncerMenuBuilder extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder.SectionHolder, Unit> {
    public final SettingsMenuBuilder parent;

    @Override
    public Unit invoke(MaterialPopupMenuBuilder.SectionHolder receiver) {
        receiver.item((new AnnouncerSettingsItem( this)));
        receiver.item((new AnnouncerFaqItem( this)));
        return Unit.INSTANCE;
    }


    public AnnouncerMenuBuilder(SettingsMenuBuilder settingsMenuBuilder) {
        super(1);
        // Kept so that item callbacks can read parent.context.
        this.parent = settingsMenuBuilder;
    }
}
