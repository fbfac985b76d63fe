/*
 * Exposes Converters.fromItem as a Kotlin one-argument function, casting each argument to
 * model.SourceItem before converting.
 */
package core;

class ItemConverterFunction implements kotlin.jvm.functions.Function1 {
   public static final ItemConverterFunction INSTANCE = new ItemConverterFunction();
   
   @Override
   public java.lang.Object invoke(java.lang.Object p0) {
      return Converters.fromItem(((model.SourceItem) p0));
   }
   
   public ItemConverterFunction() {
      
   }
}
