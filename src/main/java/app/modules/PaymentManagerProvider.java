/*
 * Hands PaymentFlowManager objects to Dagger without needing any dependencies. The nested holder
 * class keeps one shared factory instance, which the JVM creates on the first getInstance call.
 * get itself still builds a new manager on each call.
 */
package app.modules;

import com.ixtafen.payment.data.managers.PaymentFlowManager;

import dagger.internal.Factory;

public final class PaymentManagerProvider implements Factory<PaymentFlowManager> {
  private static final class SingletonHolder {
    private static final PaymentManagerProvider instance = new PaymentManagerProvider();

    static PaymentManagerProvider getInstance() {
      return instance;
    }
  }

  public static PaymentManagerProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static PaymentFlowManager newPaymentManager() {
    return new PaymentFlowManager();
  }

  @Override
  public PaymentFlowManager get() {
    return newPaymentManager();
  }
}
