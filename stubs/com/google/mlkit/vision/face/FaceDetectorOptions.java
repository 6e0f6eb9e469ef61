package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's FaceDetectorOptions: the Builder and the two constants that ImageAnalyzer
 * uses; the stand-in detector reads no option.
 */
public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int CONTOUR_MODE_ALL = 2;

    public static class Builder {
        /**
         * Ignored here; ML Kit keeps the mode.
         */
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
