/*
 * Adapts one stored target object to several unrelated callback interfaces, so a single instance
 * can be passed wherever any of them is expected. Each override casts target to the type that
 * callback needs and casts its argument too, so the adapter must be built with a target of the
 * matching type or the call throws ClassCastException. The target is fixed at construction and
 * shared by every method.
 */
package app.camera;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;

import com.google.android.gms.tasks.OnCompleteListener;

import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class CallbackAdapter implements events.EventCallback, recorder.Recorder.RecorderCallback, session.SessionEvents.SessionReceiver, tasks.TaskEvents.ResultHandler,
        androidx.activity.result.b_2,
        frames.Frames.FrameWaiter, values.Values.ValueCallback,
        providers.Provider,
        completion.Completion.CompletionCallback
{
    public final Object target;
    public CallbackAdapter(Object target)
    {
        this.target = target;
    }

    @Override
    public void onDeviceAvailable(devices.DeviceSink sink)
    {
        sink.deliver((BluetoothDevice) target);
    }

    @Override
    public Object apply(Object o)
    {
        storage.CursorMapper mapper = (storage.CursorMapper) this.target;
        Cursor cursor = (Cursor) o;

        // Column 0 is read as a blob and column 1 as an int, so the cursor must already sit on a
        // row that has at least those two columns.
        return mapper.map(cursor.getBlob(0), cursor.getInt(1));
    }

    @Override
    public void b(Object o)
    {
        UserDetailFragment fragment = (UserDetailFragment) target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;

        // -1 is Activity.RESULT_OK
        if (result.a == -1)
        {
            fragment.getViewModel().reload();
        }
    }

    @Override
    public void addCompletionListener(Object listenerObject, tasks.TaskRunner.TaskCallback callback)
    {
        tasks.TaskRunner taskRunner = (tasks.TaskRunner) target;
        OnCompleteListener listener = (OnCompleteListener) listenerObject;

        tasks.TaskHelper.instance.track(taskRunner);

        // The listener is called at once on the current thread with the runner itself, after
        // tracking, instead of being registered for a later completion.
        listener.onComplete(taskRunner);
    }

    @Override
    public Object waitForNextFrame(frames.Frames.FrameResult frameResult)
    {
        androidx.camera.view.e_2 textureViewImpl = (androidx.camera.view.e_2) target;
        textureViewImpl.k.set(frameResult);

        // The frame result is handed over through the target's field; the returned string is only
        // a fixed label.
        return "textureViewImpl_waitForNextFrame";
    }

    @Override
    public void invoke(Object o)
    {
        session.SessionConfig config = (session.SessionConfig) target;
        session.Session.SessionCallbacks callbacks = (session.Session.SessionCallbacks) o;

        // The before-change notice always comes first, then the active flag read from the config.
        callbacks.onBeforeActiveChanged();
        callbacks.onActiveChanged(config.active);
    }
}
