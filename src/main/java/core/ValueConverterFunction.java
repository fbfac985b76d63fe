/*
 * Exposes Converters.fromValue as a Kotlin one-argument function over model.SourceValue; the
 * shared INSTANCE carries no state.
 */
package core;

import model.SourceValue;

class ValueConverterFunction implements kotlin.jvm.functions.Function1 {
   public static final ValueConverterFunction INSTANCE = new ValueConverterFunction();
   
   @Override
   public java.lang.Object invoke(java.lang.Object p0) {
      return Converters.fromValue(((SourceValue) p0));
   }
   
   public ValueConverterFunction() {
      
   }
}
