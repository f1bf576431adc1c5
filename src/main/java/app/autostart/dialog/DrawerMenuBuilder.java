/*
 * Supplies the body for a MaterialPopupMenu builder: when invoked, it adds one section whose
 * contents come from DrawerMenuItems, and it holds the Context that the section's items later use
 * to act.
 */
package app.autostart.dialog;

import android.content.Context;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawerMenuBuilder extends Lambda<Unit> implements Function1<MaterialPopupMenuBuilder, Unit> {
  public final Context context;

  public DrawerMenuBuilder(Context context) {
    // Arity 1 matches the single builder argument that Function1 receives.
    super(1);
    this.context = context;
  }

  @Override
  public Unit invoke(MaterialPopupMenuBuilder builder) {
    // The added DrawerMenuItems reaches context through menuBuilder.
    Intrinsics.checkParameterIsNotNull(builder, "$receiver");
    // This instance is passed in so that the section lambda can reach the Context.
    builder.section(new DrawerMenuItems(this));
    return Unit.INSTANCE;
  }
}
