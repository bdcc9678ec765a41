/*
 * Runnable that dispatches on kind to one of three actions using up to three untyped arguments:
 * kind 0 sets a callback and executor on a buffered stream's delegate, kind 1 sends a one-time
 * install event per application id and records when it did, and every other kind forwards a found
 * Bluetooth device to a listener. Each argument must match the type its kind casts it to.
 */
package audio.stream;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import appevents.EventServiceClient;
import appevents.InstallPingManager;

import errors.ErrorHandler;

import devices.BluetoothDeviceListener;

import results.BluetoothDeviceResult;

import kotlin.jvm.internal.Intrinsics;

import markers.NoOpMarker;

/** Runnable that runs one of several actions, chosen by kind. */
public final class DispatchTask implements Runnable{

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

   public DispatchTask(int kind,Object f, Object s, Object t){
        this.kind=kind;
           first= f; // BufferedAudioStream, Context or BluetoothDeviceListener
           second=s; // Callback, String or BluetoothDevice
                   third=t; // Executor, String or BluetoothDeviceResult
    }

    @Override
    public final void run() {

      switch (kind){
          case 0: //BufferedAudioStream
            ((BufferedAudioStream)first).delegate.setCallback((AudioStream.Callback)second,(Executor)third);
              break;

          case 1: // stores the time of the first install ping per application id
              Context cntxt1=(Context) first;
              String sP= (String)second; // String(sharedPreferencesName)
              String appId=(String) third; // String(applicationId)
              InstallPingManager manager= InstallPingManager.INSTANCE;
              // When error handling has disabled InstallPingManager the whole step is skipped; any
              // throwable inside is passed to ErrorHandler rather than escaping run.
              if (!ErrorHandler.isDisabled(InstallPingManager.class)) {
                  try {

                      Intrinsics.checkNotNullParameter(cntxt1, "$context");
                      SharedPreferences prefs =
                              cntxt1.getSharedPreferences(
                                      sP, Context.MODE_PRIVATE);
                      // The key is the fixed prefix followed by the application id, e.g. appId
                      // "com.x" gives "pingForOnDevicecom.x", so each id is tracked separately in
                      // the named preferences file.
                      String key = Intrinsics.stringPlus("pingForOnDevice", appId);
                      // A stored value of 0, the default for a missing key, means no ping has been
                      // recorded yet.
                      if (prefs.getLong(key, 0) == 0L) {//lastPingTime

                          EventServiceClient client= EventServiceClient.INSTANCE;
                          if (!ErrorHandler.isDisabled(EventServiceClient.class)) {
                              try {

                                  Intrinsics.checkNotNullParameter(appId, "applicationId");
                                  EventServiceClient.INSTANCE.sendEvents(EventServiceClient.EventType.MOBILE_APP_INSTALL,appId, NoOpMarker.INSTANCE);

                              } catch (Throwable th) {
                                  ErrorHandler.handleThrowable(EventServiceClient.class, th);
                              }
                          }

                          // The timestamp is written even if sending the event failed or
                          // EventServiceClient is disabled, so the send is not retried on later
                          // runs.
                          SharedPreferences.Editor edit = prefs.edit();
                          edit.putLong(key, System.currentTimeMillis());
                          edit.apply();
                      }
                  } catch (Throwable th) {
                      ErrorHandler.handleThrowable(InstallPingManager.class, th);
                  }
              }
              break;

          default: //BluetoothDeviceListener
              ((BluetoothDeviceListener)first).onDeviceFound((BluetoothDevice)second,(BluetoothDeviceResult) third);
              break;
      }
    }
}
