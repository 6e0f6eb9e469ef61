package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Stand-in for ML Kit's FaceDetection: its detector's Task completes with no faces.
 */
public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return image -> Tasks.forResult(new ArrayList<>());
    }
}
