package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetection: its detector's Task completes with no faces, and it holds
 * nothing to release on close.
 */
public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            public Task<List<Face>> process(InputImage image) {
                // Always no faces, unlike ML Kit, which detects them.
                return Tasks.forResult(new ArrayList<>());
            }

            public void close() {
            }
        };
    }
}
