/*
 * Bridges five callback interfaces to one stored target. Each method casts target to the type it
 * expects, so an instance answers only the callback that matches the object it was built with. Any
 * other method fails with a ClassCastException.
 */
package camera.control;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.viewmodel.CameraViewModel;

import qq.e_2$c;

import app.camera.q0_2;

import sk.bradedor.btrfly.ui.gif.GifActivity;

import wn.k_2;

import app.photopick.PickPhotoDialogFragment;

public final class AdapterBinder implements f1.b_2.c_2, Continuation, qq.e_2.e_3,
        SwipeRefreshLayout.f_2, androidx.activity.result.b_2 {
    public final Object target;

    public AdapterBinder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(tq.b_2 streamer) {
        BluetoothGatt gatt = (BluetoothGatt) target;
        int i = e_2$c.b;
        streamer.h(gatt.getDevice());
    }

    @Override
    public final void b(Object obj) {
        PickPhotoDialogFragment fragment = (PickPhotoDialogFragment) target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = PickPhotoDialogFragment.DEFAULT_VALUE;
        k_2.f(fragment, "fragment");
        // Result code -1 is Activity.RESULT_OK. Only then is the picked Uri posted to
        // tempImageUriEvents and I(false, false) called, and that call happens even when the
        // intent or its Uri is null.
        if (result.a == -1) {
            Intent data = result.b;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    CameraViewModel viewModel = fragment.getViewModel();
                    viewModel.tempImageUriEvents.l(uri);
                }
            }
            fragment.I(false, false);
        } else if (rw.a_2.g() > 0) {
            rw.a_2.c("No media selected", null);
        }
    }

    @Override
    public final void d() {
        GifActivity activity = (GifActivity) target;
        int i = GifActivity.DEFAULT_VALUE;
        k_2.f(activity, "activity");
        activity.refresh();
    }

    /**
     * The label string is returned at once. The work runs later on the control's executor, where
     * DispatchRunnable type 0 passes the completer to replaceCompleter.
     */
    @Override
    public final Object f(f1.b_2.a_2 completer) {
        Camera2Control control = (Camera2Control) target;
        control.executor.execute(new DispatchRunnable(0, control, completer));
        return "clearCaptureRequestOptions";
    }

    /**
     * With no source.x, the task's result passes straight through as an already completed Task.
     * Otherwise the result's user is called with source.x and the result is chained after it
     * through q0_2.
     */
    @Override
    public final Object then(Task task) {
        e8.f_2 source = (e8.f_2) target;
        rg.d_2 result = (rg.d_2) task.getResult();
        return source.x == null ? Tasks.forResult(result) : result.getUser().x0(source.x).continueWith(new q0_2(result));
    }
}
