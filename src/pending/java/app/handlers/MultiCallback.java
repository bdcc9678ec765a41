/*
 * Serves as an activity-result callback, a stream time converter, a listener-queue dispatcher and
 * a Bluetooth device callback, reading target differently in each. Only the result callback uses
 * kind. Kind 0 forwards the result to a stored Kotlin function, and any other value treats target
 * as a PhoneNumberVerificationFragment and fills its code field from an SMS. The other three
 * methods ignore kind and cast target to a BluetoothDevice, a StreamInfo or a TaskRunner.
 */
package app.handlers;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import audio.StreamInfo;
import audio.StreamReader;

import bluetooth.DeviceScanner;

import com.google.android.gms.tasks.OnCanceledListener;

import app.databinding.OtpVerificationBinding;

import devices.DeviceSink;

import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import runnables.FragmentRunnable;

import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment;

import tasks.ListenerQueue;
import tasks.TaskHelper;
import tasks.TaskRunner;

import util.Numbers;

public final class MultiCallback
  implements androidx.activity.result.b_2, StreamReader.TimeConverter, ListenerQueue.Dispatcher, DeviceScanner.DeviceCallback
{
  public final int kind;
  public final Object target;
  
  public MultiCallback(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void deliver(DeviceSink paramDeviceSink)
  {
    // Here target must be a BluetoothDevice, or the cast throws.
    paramDeviceSink.accept((BluetoothDevice)this.target);
  }
  
  @Override
  public final void b(Object paramObject)
  {
    Object localObject = this.target;
    switch (this.kind)
    {
    case 0:
      Function1 localFunction1 = (Function1)localObject;
      androidx.activity.result.a_2 localResult = (androidx.activity.result.a_2)paramObject;
      int n = LoginLauncher.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localFunction1, "$tmp0");
      localFunction1.invoke(localResult);
      return;
    default:
      PhoneNumberVerificationFragment localFragment = (PhoneNumberVerificationFragment)localObject;
      androidx.activity.result.a_2 localActivityResult = (androidx.activity.result.a_2)paramObject;
      int m = PhoneNumberVerificationFragment.DEFAULT_FLAG;
      Intrinsics.checkNotNullParameter(localFragment, "localFragment");
      // Only a result code of -1 is acted on, and any other result leaves the fragment untouched.
      if (localActivityResult.a == -1)
      {
        Intent localIntent = localActivityResult.b;
        String str1;
        if (localIntent != null) {
          str1 = localIntent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        } else {
          str1 = null;
        }
        OtpVerificationBinding localBinding = localFragment.binding;
        if (localBinding == null)
        {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Pull the six-digit code out of the received SMS.
        Matcher localMatcher = Pattern.compile("(|^)\\d{6}").matcher(str1 == null ? "" : str1);
        // Example: the message "Your code is 482913." yields "482913". A missing message is
        // matched as an empty string, finds nothing, and the field is set to null.
        String str2 = localMatcher.find() ? localMatcher.group(0) : null;
        localBinding.otpView.setText(str2);
        OtpVerificationBinding localBinding1 = localFragment.binding;
        if (localBinding1 == null)
        {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The follow-up runnable is posted to the code view with a 100 ms delay, so it runs after
        // this callback has returned and the new text is set.
        FragmentRunnable localRunnable = new FragmentRunnable(localFragment, 4);
        localBinding1.otpView.postDelayed(localRunnable, 100L);
      }
      return;
    }
  }
  
  // Converts a time in microseconds to a sample index within the stream.
  @Override
  public final long toSampleIndex(long paramLong)
  {
    StreamInfo localStreamInfo = (StreamInfo)this.target;
    // Example: at 44100 samples per second, 2,000,000 microseconds gives 88,200. The result is
    // clamped between 0 and the last sample index.
    return Numbers.constrain(paramLong * localStreamInfo.sampleRate / 1000000L, 0L, localStreamInfo.totalSamples - 1L);
  }
  
  @Override
  public final void dispatch(Object paramObject, TaskRunner.TaskCallback paramTaskCallback)
  {
    TaskRunner localTaskRunner = (TaskRunner)this.target;
    OnCanceledListener localOnCanceledListener = (OnCanceledListener)paramObject;
    HashMap<Integer, HashSet<Integer>> localHashMap = TaskRunner.REGISTRY;
    localTaskRunner.getClass();
    // The runner is attached to TaskHelper before the cancel listener fires, so the listener runs
    // with the runner already attached.
    TaskHelper.INSTANCE.attach(localTaskRunner);
    localOnCanceledListener.onCanceled();
  }
}
