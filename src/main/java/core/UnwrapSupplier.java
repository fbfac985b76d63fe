/*
 * Wraps another zero-argument function so that invoke passes it, not its result, to
 * BlobView.unwrap.
 */
package core;

class UnwrapSupplier implements kotlin.jvm.functions.Function0 {
   private final kotlin.jvm.functions.Function0 source;
   
   public UnwrapSupplier(kotlin.jvm.functions.Function0 theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      return BlobView.unwrap(source);
   }
}
