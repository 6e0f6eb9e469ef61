package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetector: the members that ImageAnalyzer calls.
 */
public interface FaceDetector {
    Task<List<Face>> process(InputImage image);

    void close();
}
