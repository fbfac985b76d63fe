/*
 * Captures a ValueProvider and returns ValueProvider.get of it each time invoke runs, deferring
 * that call.
 */
package core;

class ValueProviderSupplier implements kotlin.jvm.functions.Function0 {
   private final ValueProvider source;
   
   public ValueProviderSupplier(ValueProvider theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return ValueProvider.get(source);
   }
}
