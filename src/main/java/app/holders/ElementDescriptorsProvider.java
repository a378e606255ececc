/*
 * Builds an array of count new element descriptors through z5.i.f, each named from serialName, a
 * dot and the matching entry of descriptor.e.
 */
package app.holders;

import B5.F_2;

public final class ElementDescriptorsProvider implements kotlin.jvm.functions.Function0 {
  public final int count;

  public final F_2 descriptor;

  public final String serialName;

  @Override
  public final Object invoke() {
    int i = this.count;
    z5.e[] eVarArr = new z5.e[i];
    for (int i5 = 0; i5 < i; i5++) {
      // Reads descriptor.e at indexes 0 to count-1, so serialName "S" with entry "A" gives "S.A".
      eVarArr[i5] = z5.i.f(serialName + '.' + descriptor.e[i5], z5.k.d.a, new z5.e[0]);
    }
    return eVarArr;
  }

  public ElementDescriptorsProvider(int i, String str, F_2 descriptor) {
    this.count = i;
    this.serialName = str;
    this.descriptor = descriptor;
  }
}
