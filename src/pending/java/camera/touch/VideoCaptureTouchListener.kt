/*
 * Drives the camera's capture button: a single tap takes a photo, a long press starts a video
 * recording, and lifting the finger ends it. When the fragment cannot capture in-app, both
 * gestures fall back to an external capture intent that writes to a shared file. The listener must
 * be a CameraMenuPopup, because each handler casts itself to reach the fragment, and
 * longPressActive links the long press to the release handled in onTouch. Starting a recording
 * builds output options, checks audio permission, and under the recorder lock claims an id and
 * queues a pending record.
 */
package camera.touch

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.i_2
import androidx.appcompat.widget.g1_2
import androidx.core.content.FileProvider
import compat.ContextHelper
import conditions.Checks
import contexts.ContextUtils
import gesture.TouchGestureDetector
import image.grantSharePermissions
import imaging.CameraLogger
import imaging.PhotoCapture
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import permission.PermissionHelper
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment
import sk.simpleoffice.btrfly.app.R
import app.sylevik.CameraAnimatorListener
import app.sylevik.CameraMenuPopup
import app.sylevik.PhotoCaptureCallback
import sylevik.RecordingEventListener
import tasks.IndexedRunnable
import video.FileOutputConfig
import video.FileOutputSettings
import video.MediaSettings
import video.RecordingEntry
import video.RecordingHandle
import video.VideoRecorder

open class VideoCaptureTouchListener(ctx: Context) : View.OnTouchListener {

    /**
     * Set at the start of each long press and cleared on every release or cancel.
     */
    private var longPressActive: Boolean = false

    /**
     * Built once with the inner listener, so gesture callbacks share this instance's
     * longPressActive.
     */
    private val gestureDetector: TouchGestureDetector =
            TouchGestureDetector(ctx, RecordGestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // This is checked before the event reaches the detector. Only a release after a long press
        // closes the recording and re-enables the button, and the flag is then cleared either way.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (longPressActive) {
            /*here will be end of video recording*/
            val fragment = (this as CameraMenuPopup).fragment
            fragment.binding?.captureButton?.apply {
                isClickable = true
                isLongClickable = true
            }
            // Clearing the field stops a later release from closing the same recording twice.
            fragment.recording?.apply {
                close()
                fragment.recording = null
            }
        }
        longPressActive = false
        }

        return gestureDetector.onTouchEvent(event)
    }

    inner class RecordGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            // This is set even when the intent fallback runs; in that case the release finds no
            // recording and only re-enables the button.
            longPressActive = true
            val fragment = (this@VideoCaptureTouchListener as CameraMenuPopup).fragment

            /*here will be starting of video recording*/
            if (fragment.canRecordVideo) {
                // The button stays disabled until the release in onTouch.
                fragment.binding?.captureButton?.apply {
                    isClickable = false
                    isLongClickable = false
                }
                // The view is looked up in the fragment's container, so the layout must include
                // camera_video_anim.
                val imageView: ImageView = fragment.container.findViewById(R.id.camera_video_anim)
                // The image level runs from 0 to 10000 once over 15 seconds, and the animator is
                // kept on the fragment.
                val animator: ObjectAnimator = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10000)
                animator.apply {
                    repeatCount = 0
                    duration = 15000
                    start()
                    addListener(CameraAnimatorListener(imageView, fragment))
                    fragment.videoAnimator = this
                }

                CameraFragment.createVideoFile(fragment.requireContext())
                // The let result becomes the fragment's recording, so it is null when there is no
                // video capture or output.
                fragment.recording = fragment.videoCapture?.getOutput()?.let { recorder ->
                    /*here is starting call*/
                    val activity = fragment.requireActivity()
                    val file: File = CameraFragment.createVideoFile(fragment.requireContext())
                    val configBuilder = FileOutputConfig.Builder()
                    configBuilder.setFileSizeLimit(0L)
                    configBuilder.resetDefaults()
                    configBuilder.file = file
                    configBuilder.setFileSizeLimit(104857600L)
                    val opts = FileOutputSettings(configBuilder.build())
                    val appContext = ContextUtils.applicationContextOf(activity)
                    val audioEnabled: Boolean
                    // 0 and -1 are the platform's granted and denied results. Audio is only
                    // enabled when permission is granted, and then the recorder's audio settings
                    // must report a non-zero channel count or checkState fails.
                    if (ContextHelper.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") == 0) {
                        if (PermissionHelper.checkSelfPermission(appContext, "android.permission.RECORD_AUDIO") == -1) {
                            throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")
                        }
                        Checks.checkState(
                            "The Recorder this recording is associated to doesn't support audio.",
                            (VideoRecorder.currentValue(recorder.mediaSettings) as MediaSettings).getAudioSettings().getChannelCount() != 0
                        )
                        audioEnabled = true
                    } else {
                        audioEnabled = false
                    }
                    // The listener executor comes from the fragment and must be non-null, or
                    // checkNotNull fails before the lock is taken.
                    val executor: Executor = fragment.listenerExecutor.value
                    val listener = RecordingEventListener(fragment)
                    Checks.checkNotNull(executor, "Listener Executor can't be null.")
                    val recordingId: Long
                    var error: IOException? = null
                    var errorCode = 0
                    var existingRecord: VideoRecorder.RecordingRecord? = null
                    // Under the recorder lock, each start claims the next id, even one that then
                    // fails or throws, and picks a branch by state ordinal.
                    synchronized(recorder.lock) {
                        // Example: a lastRecordingId of 4 becomes 5, and 5 is the id passed to the
                        // entry and the handle.
                        recordingId = recorder.lastRecordingId + 1L
                        recorder.lastRecordingId = recordingId
                        when (recorder.state.ordinal) {
                            0, 3, 6, 7, 8 -> {
                                // Only a start from IDLING requires both records to be empty; the
                                // other ordinals in this branch skip that check.
                                if (recorder.state == VideoRecorder.State.IDLING) {
                                    Checks.checkState(
                                        "Expected recorder to be idle but a recording is either pending or in progress.",
                                        recorder.activeRecord == null && recorder.pendingRecord == null
                                    )
                                }
                                // stays set when the recording cannot be initialized
                                errorCode = 5
                                // If initialize throws IOException, errorCode keeps 5 and no
                                // pending record is stored.
                                try {
                                    val record = RecordingEntry(opts, executor, listener, audioEnabled, recordingId)
                                    record.initialize(appContext)
                                    recorder.pendingRecord = record
                                    val state = recorder.state
                                    // Every successful path ends in PENDING_RECORDING, and from
                                    // IDLING or ERROR a task is also queued on the sequential
                                    // executor.
                                    if (state == VideoRecorder.State.IDLING) {
                                        recorder.setState(VideoRecorder.State.PENDING_RECORDING)
                                        recorder.sequentialExecutor.execute(g1_2(recorder, 3))
                                    } else if (state == VideoRecorder.State.ERROR) {
                                        recorder.setState(VideoRecorder.State.PENDING_RECORDING)
                                        recorder.sequentialExecutor.execute(i_2(recorder, 1))
                                    } else {
                                        recorder.setState(VideoRecorder.State.PENDING_RECORDING)
                                    }
                                    errorCode = 0
                                } catch (e: IOException) {
                                    error = e
                                }
                            }
                            // Ordinals 1 and 2 take the pending record and 4 and 5 the active one.
                            // A non-null record makes the start throw after the lock is released.
                            1, 2 -> existingRecord = recorder.pendingRecord!!
                            4, 5 -> existingRecord = recorder.activeRecord
                        }
                    }
                    if (existingRecord != null) {
                        throw IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.")
                    }
                    // On failure, a fresh entry is finalized with the error code and the handle is
                    // built with true instead of false.
                    if (errorCode != 0) {
                        CameraLogger.log("Recorder", "Recording was started when the Recorder had encountered error " + error)
                        recorder.finalizeRecording(RecordingEntry(opts, executor, listener, audioEnabled, recordingId), errorCode)
                        RecordingHandle(recorder, recordingId, opts, true)
                    } else {
                        RecordingHandle(recorder, recordingId, opts, false)
                    }
                }
            } else {
				// In the fallback, another app records into a content URI for the new file,
				// limited to 15 seconds.
				val takeVideoIntent = Intent()
				val file: File = CameraFragment.createVideoFile(fragment.requireContext())
				val videoUri: Uri = FileProvider.getUriForFile(fragment.requireContext(), "sk.simpleoffice.btrfly.app.provider", file)
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
				takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
				takeVideoIntent.action = MediaStore.ACTION_VIDEO_CAPTURE

                // Permissions are granted before checking whether any app resolves the intent.
                grantSharePermissions(fragment.requireContext(), takeVideoIntent, videoUri)

				if (takeVideoIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
					fragment.startActivityForResult(takeVideoIntent, 12347)
					// This is stored as a file URI of the same file, while the photo path stores
					// the content URI.
					fragment.recordedVideoUri = Uri.fromFile(file)
				}
            }

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val fragment = (this@VideoCaptureTouchListener as CameraMenuPopup).fragment
            if (fragment.canTakePhoto) {
                val captureButton: ImageButton = fragment.container.findViewById(R.id.camera_capture_button)
                captureButton.isClickable = false
                captureButton.isLongClickable = false
                fragment.imageCapture?.let { imageCapture ->
                    val file: File = CameraFragment.createFile(fragment.outputDirectory, ".jpg")
                    val metadata = PhotoCapture.PhotoMetadata()
                    metadata.reversedHorizontal = fragment.lensFacing == 0
                    val outputFile = PhotoCapture.OutputFile(file, metadata)
                    // The callback gets the same file and the fragment, and a runnable on the
                    // container follows 100 ms later.
                    imageCapture.takePicture(outputFile, fragment.cameraExecutor, PhotoCaptureCallback(file, fragment))
                    fragment.container.postDelayed(IndexedRunnable(fragment, 5), 100L)
                }
            } else {
                val takePictureIntent = Intent()
                val file: File = CameraFragment.createFile(CameraActivity.getOutputDirectory(fragment.requireContext()), ".jpg")
                val photoUri: Uri = FileProvider.getUriForFile(fragment.requireContext(), "sk.simpleoffice.btrfly.app.provider", file)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
                // Here resolution is checked before permissions are granted, and the intent only
                // starts when some app can handle it.
                if (takePictureIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    grantSharePermissions(fragment.requireContext(), takePictureIntent, photoUri)
                    fragment.startActivityForResult(takePictureIntent, 12346)
                    fragment.capturedPhotoUri = photoUri
                }
            }
            // Every tap is reported as handled, whichever branch ran.
            return true
        }

    }
}
