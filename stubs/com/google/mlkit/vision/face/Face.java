package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's face detection Face (face detection is not served by the registries here).
 */
public class Face {
}
