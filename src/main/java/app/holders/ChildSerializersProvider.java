/*
 * Groups four Function0 bodies keyed by kind. Kind 0 returns child serializers from the L_2 held
 * in an F0_2, or I0_2.a when there are none. Kind 1 creates a WidgetConfigDaoImpl for the
 * database, kind 2 delegates to ProcessDataManagerImpl.c, and any other kind runs a captured
 * callback.
 */
package app.holders;

import B5.F0_2;
import B5.I0_2;
import B5.L_2;

import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase_Impl;
import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.UuidGenerator;

import widget.db.WidgetConfigDaoImpl;

public final class ChildSerializersProvider implements kotlin.jvm.functions.Function0 {
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    x5.b_2[] kSerializerArr;
    switch (this.kind) {
      case 0:
        L_2 generatedSerializer = ((F0_2) this.captured).b;
        // The fallback covers both a missing L_2 and a null array from childSerializers(), so this
        // case never returns that null array itself.
        if (generatedSerializer != null && (kSerializerArr = generatedSerializer.childSerializers()) != null) {
          return kSerializerArr;
        }
        return I0_2.a;
      case 1: {
        WidgetConfigDatabase_Impl widgetConfigDatabase_Impl = (WidgetConfigDatabase_Impl) this.captured;
        int i = WidgetConfigDatabase_Impl.INITIAL_STATE;
        // Each call makes a new DAO instance; nothing here caches it.
        return new WidgetConfigDaoImpl(widgetConfigDatabase_Impl);
      }
      case 2: {
        return ProcessDataManagerImpl.c((UuidGenerator) this.captured);
      }
      default: {
        ((kotlin.jvm.functions.Function0) this.captured).invoke();
        return kotlin.Unit.INSTANCE;
      }
    }
  }

  public ChildSerializersProvider(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
