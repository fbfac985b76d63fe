/*
 * Captures a Tokens object and computes Tokens.head of it only when invoke is called.
 */
package core;

class TokenHeadSupplier implements kotlin.jvm.functions.Function0 {
   private final Tokens source;
   
   public TokenHeadSupplier(Tokens theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return Tokens.head(source);
   }
}
