/*
 * Holds a TokenSource and, on each invoke, returns Tokens.count of it as a Kotlin zero-argument
 * function.
 */
package core;

import common.TokenSource;

class TokenCountSupplier implements kotlin.jvm.functions.Function0 {
   private final TokenSource source;
   
   public TokenCountSupplier(TokenSource theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return Tokens.count(source);
   }
}
