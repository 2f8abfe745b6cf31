package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (not on Maven Central): an error of the engine.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + errorCode + ")";
    }
}
