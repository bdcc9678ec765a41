/*
 * Serves two roles with one target, which each path casts without checking. Through f, kind 0
 * hands the frame to the target's a.j.a with true, and any other kind stores the frame in an
 * AtomicReference, replacing the previous one. Through a, the target is a CameraFragment whose top
 * bar and camera button are moved clear of the display cutout.
 */
package app.camera

import android.os.Build
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import d2.h_2
import d2.t0_2
import d2.x_2

import f1.b_2

import java.util.concurrent.atomic.AtomicReference

import s0_2.f_2

import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment
import sk.simpleoffice.btrfly.app.R

internal class CameraInsetsListener(
    private val target: Any,
    private val kind: Int,
) : b_2.c_2, x_2 {

    override fun f(frame: b_2.a_2?): Any {
        if (kind == 0) {
            (target as f_2).a.j.a(frame, true)
            return "TorchOn"
        }
        (target as AtomicReference<b_2.a_2?>).set(frame)
        return "Terminate InputBuffer"
    }

    override fun a(v: View, insets: t0_2): t0_2 {
        val fragment = target as CameraFragment
        val cutout = insets.a.e()
        if (cutout != null) {
            // Below API 28 the offset is 0, so the top margin is reset to 0.
            val top = if (Build.VERSION.SDK_INT >= 28) h_2.a_2.f(cutout.a) else 0
            val topBar = fragment.binding?.topBar
            if (topBar != null) {
                (topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = top
                // Assigning layoutParams again makes the view request layout, so the changed
                // margin takes effect.
                topBar.layoutParams = topBar.layoutParams
            }
        }
        if (cutout != null) {
            val bottom = if (Build.VERSION.SDK_INT >= 28) h_2.a_2.c(cutout.a) else 0

            fragment.binding?.cameraButton?.let {
                (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    fragment.resources.getDimensionPixelSize(R.dimen.margin_bottom_camera_button) + bottom
                it.layoutParams = it.layoutParams
            }
        }
        return t0_2.b
    }
}
