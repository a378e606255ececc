/*
 * Creates an F_2 named serialName and sized to the constants in enumDescriptor.a, then calls
 * j(name(), false) for each constant in array order; an empty array gives size 0 and no calls.
 */
package app.holders;

import B5.F0_2;
import B5.F_2;
import B5.H_2;

public final class EnumDescriptorBuilder implements kotlin.jvm.functions.Function0 {
  public final H_2 enumDescriptor;

  public final String serialName;

  @Override
  public final Object invoke() {
    Enum[] enumArr = this.enumDescriptor.a;
    F0_2 descriptor = new F_2(this.serialName, enumArr.length);
    for (Enum constant : enumArr) {
      descriptor.j(constant.name(), false);
    }
    return descriptor;
  }

  public EnumDescriptorBuilder(H_2 h_2, String str) {
    this.enumDescriptor = h_2;
    this.serialName = str;
  }
}
