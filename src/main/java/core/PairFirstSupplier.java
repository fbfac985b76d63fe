/*
 * Defers Pair.first on a Pair captured at construction until invoke, which repeats the call each
 * time.
 */
package core;

class PairFirstSupplier implements kotlin.jvm.functions.Function0 {
   private final Pair source;
   
   public PairFirstSupplier(Pair theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return Pair.first(source);
   }
}
