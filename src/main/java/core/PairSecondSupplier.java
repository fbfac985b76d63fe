package core;

class PairSecondSupplier implements Be.a_2 {
   private final Pair source;
   
   public PairSecondSupplier(Pair theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      // Calls Pair.second on every invoke; this supplier caches no result.
      return Pair.second(source);
   }
}
