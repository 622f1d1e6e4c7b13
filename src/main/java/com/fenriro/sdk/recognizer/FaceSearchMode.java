package com.fenriro.sdk.recognizer;

/**
 * How the recognizer searches for faces: fast, or thorough at a higher cost.
 */
public enum FaceSearchMode {
    FAST,
    GOOD
}
