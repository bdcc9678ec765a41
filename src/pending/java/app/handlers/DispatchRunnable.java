/*
 * Runnable that performs one of three deferred jobs, chosen by kind, with receiver, argument and
 * extra as that job's inputs. Kind 0 validates a login result bundle and delivers it to a
 * SubscriptionMapper. Kind 1 hands a wrapped runnable to an executor, and any other kind fails a
 * pending Bluetooth connection request. Each field's type therefore depends on kind, and the casts
 * in run fail if the wrong objects were supplied.
 */
package app.handlers;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import app.ui2.ForwardingRunnable;

import bluetooth.ConnectionRequest;
import bluetooth.DeviceScanner;

import concurrency.ExecutorHolder;
import concurrency.TaskScheduler;

import facebook.core.RequestError;
import facebook.core.SdkException;
import facebook.core.ServiceException;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable
  implements Runnable
{
  public final int kind;
  public final Object receiver;
  public final Object argument;
  public final Object extra;
  
  public DispatchRunnable(int paramInt, Object paramObject, Object paramObject1, Object paramObject2)
  {
    this.kind = paramInt;
    this.receiver = paramObject;
    this.argument = paramObject1;
    this.extra = paramObject2;
  }
  
  @Override
  public final void run()
  {
    Object localObject1 = this.receiver;
    Object localObject2 = this.extra;
    Object localObject3 = this.argument;
    int i = this.kind;
    if (i != 0)
    {
      if (i == 1)
      {
        ExecutorHolder localExecutorHolder = (ExecutorHolder)localObject1;
        Runnable localRunnable = (Runnable)localObject3;
        TaskScheduler.Token localToken = (TaskScheduler.Token)localObject2;
        // Pairs the task with its scheduler token in a ForwardingRunnable built with kind 1, then
        // submits that wrapper, not the bare runnable, to the holder's executor.
        localObject1 = new ForwardingRunnable(1, localRunnable, localToken);
        localExecutorHolder.executor.execute((Runnable)localObject1);
        return;
      }
      localObject1 = (DeviceScanner)localObject1;
      localObject3 = (ConnectionRequest)localObject3;
      // Reached for every kind other than 0 and 1. Here receiver is the scanner, argument is the
      // request and extra is the device.
      localObject2 = (BluetoothDevice)localObject2;
      // Fail the request only if it is still the one the scanner is waiting on.
      if (((DeviceScanner)localObject1).pendingRequest == localObject3) {
        ((ConnectionRequest)localObject3).notifyFailure((BluetoothDevice)localObject2, -5);
        ((DeviceScanner)localObject1).finishRequest(true);
      }
    }
    else
    {
      localObject1 = (SubscriptionMapper)localObject1;
      localObject3 = (LoginFlow.Request)localObject3;
      localObject2 = (Bundle)localObject2;
      Intrinsics.checkNotNullParameter(localObject1, "localObject1");
      Intrinsics.checkNotNullParameter(localObject3, "$request");
      Intrinsics.checkNotNullParameter(localObject2, "$extras");
      // checkExtras runs first, so handleSuccess is reached only if it returns without throwing.
      // An SdkException forwards only its message, with null type and code.
      try
      {
        ((SubscriptionMapper)localObject1).checkExtras((Bundle)localObject2, (LoginFlow.Request)localObject3);
        ((SubscriptionMapper)localObject1).handleSuccess((Bundle)localObject2, (LoginFlow.Request)localObject3);
        return;
      }
      catch (ServiceException localServiceException)
      {
        // A ServiceException carries a RequestError whose type, message and numeric code are
        // forwarded, with the code converted to a string.
        localObject2 = localServiceException.error;
        ((SubscriptionMapper)localObject1).handleError((LoginFlow.Request)localObject3, ((RequestError)localObject2).errorType, ((RequestError)localObject2).getErrorMessage(), String.valueOf(((RequestError)localObject2).errorCode));
        return;
      }
      catch (SdkException localSdkException)
      {
        ((SubscriptionMapper)localObject1).handleError((LoginFlow.Request)localObject3, null, localSdkException.getMessage(), null);
      }
    }
  }
}
