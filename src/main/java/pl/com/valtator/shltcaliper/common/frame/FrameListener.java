/*
 * Callbacks that FrameParser uses to report a parsed value, a checksum text and a bad frame.
 */
package pl.com.valtator.shltcaliper.common.frame;

public interface FrameListener {
    void onValue(float value);

    void onText(String text);

    void onFrameError();
}
