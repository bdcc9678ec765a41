/* Stand-in for ML Kit's face detector (see FaceDetection): it keeps the options it was made with. */
package com.google.mlkit.vision.face;

public class FaceDetector {

    final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }
}
