/*
 * Wraps Converters.fromEntry as a Kotlin one-argument function; INSTANCE holds no state, so one
 * copy can be reused.
 */
package core;

class EntryConverterFunction implements kotlin.jvm.functions.Function1 {
   public static final EntryConverterFunction INSTANCE = new EntryConverterFunction();
   
   @Override
   public java.lang.Object invoke(java.lang.Object p0) {
      return Converters.fromEntry(((model.SourceEntry) p0));
   }
   
   public EntryConverterFunction() {
      
   }
}
