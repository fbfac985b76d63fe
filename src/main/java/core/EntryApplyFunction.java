/*
 * Adapts Lookups.Entry.apply to Kotlin's one-argument function interface, shared through one
 * stateless instance.
 */
package core;

class EntryApplyFunction implements kotlin.jvm.functions.Function1 {
   public static final EntryApplyFunction INSTANCE = new EntryApplyFunction();
   
   @Override
   public java.lang.Object invoke(java.lang.Object p0) {
      // A non-null argument of another type throws ClassCastException at this cast.
      return Lookups.Entry.apply(((event.DataEvent) p0));
   }
   
   public EntryApplyFunction() {
      
   }
}
