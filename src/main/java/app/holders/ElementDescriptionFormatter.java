/*
 * Maps an int index i to the string e(i) + ": " + g(i).h() on the captured descriptor; for
 * example, index 0 joins e(0) and g(0).h() with ": ".
 */
package app.holders;

public final class ElementDescriptionFormatter implements kotlin.jvm.functions.Function1 {
  public final z5.e descriptor;

  @Override
  public final Object invoke(Object obj) {
    int intValue = ((Integer) obj).intValue();
    z5.e eVar = this.descriptor;
    return eVar.e(intValue) + ": " + eVar.g(intValue).h();
  }

  public ElementDescriptionFormatter(z5.e eVar) {
    this.descriptor = eVar;
  }
}
