package core;

class UnwrapSupplier implements Be.a_2 {
   private final Be.a_2 source;
   
   public UnwrapSupplier(Be.a_2 theSource) {
      this.source = theSource;
   }
   
   @Override
   public java.lang.Object invoke() {
      // Passes the wrapped supplier itself to unwrap, not its invoked result.
      return BlobView.unwrap(source);
   }
}
