/*
 * Defers reading Pair.second of the captured Pair until invoke; each invoke calls Pair.second
 * afresh.
 */
package core;

class PairSecondSupplier implements kotlin.jvm.functions.Function0 {
   private final Pair source;
   
   public PairSecondSupplier(Pair theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return Pair.second(source);
   }
}
