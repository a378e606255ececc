/*
 * Two Function0 bodies chosen by kind. Kind 0 maps the type-parameter serializers of an F0_2's L_2
 * to their descriptors and hands the list to B0_2.b. Any other kind returns
 * ProcessDataManagerImpl.a for the captured manager.
 */
package app.holders;

import B5.B0_2;
import B5.F0_2;
import B5.L_2;

import com.google.firebase.sessions.ProcessDataManagerImpl;

import java.util.ArrayList;
import java.util.List;

public final class TypeParametersSerializersProvider implements kotlin.jvm.functions.Function0 {
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    List list;
    switch (this.kind) {
      case 0:
        L_2 generatedSerializer = ((F0_2) this.captured).b;
        x5.b_2[] kSerializerArr = generatedSerializer != null ? generatedSerializer.typeParametersSerializers() : null;
        // A missing L_2 or a null array both pass null to B0_2.b. Otherwise the list keeps the
        // serializers' order, with one descriptor per serializer.
        if (kSerializerArr != null) {
          ArrayList arrayList = new ArrayList(kSerializerArr.length);
          for (x5.b_2 kSerializer : kSerializerArr) {
            arrayList.add(kSerializer.getDescriptor());
          }
          list = arrayList;
        } else {
          list = null;
        }
        return B0_2.b(list);
      default: {
        return ProcessDataManagerImpl.a((ProcessDataManagerImpl) this.captured);
      }
    }
  }

  public TypeParametersSerializersProvider(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
