/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here; on-device
 * machine learning is not rebuilt). Only the members the app calls: a detector is made from its
 * options.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
