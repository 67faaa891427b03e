/*
 * Binder helpers: a liveness check that treats a null interface as dead, and a death hook that
 * wraps the caller's recipient, forwards the death notice to it and then unlinks itself.
 */
package com.garnorio.utils;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class BinderUtils {

  public static boolean isServiceAlive(IInterface service) {
    if (service == null) {
      return false;
    }
    return service.asBinder().isBinderAlive();
  }

  public static void linkDeathRecipient(final IBinder binder, final IBinder.DeathRecipient recipient) {
    try {
      binder.linkToDeath(new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
          if (recipient != null) {
            recipient.binderDied();
          }
          binder.unlinkToDeath(this, 0);
        }
      }, 0);
    } catch (RemoteException e) {
      // When linking fails, the caller's recipient is told at once, as though the binder had
      // already died.
      e.printStackTrace();
      if (recipient != null) {
        recipient.binderDied();
      }
    }
  }
}
