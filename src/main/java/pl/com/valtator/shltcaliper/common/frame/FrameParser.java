/*
 * Reads a caliper character stream one character at a time and turns fixed-length frames into
 * listener calls. A ':' resets the state and opens a 13-character measurement frame, and a '#'
 * opens a 7-character error frame. The character at the frame's last position triggers
 * finishFrame. A measurement frame that still holds four valid digits yields onValue, preceded by
 * onText when addChecksum is set; any other frame yields onFrameError.
 */
package pl.com.valtator.shltcaliper.common.frame;

import java.util.ArrayList;
import java.util.List;

import pl.com.valtator.shltcaliper.common.model.Unit;

public class FrameParser {

    private final Unit unit;
    private final FrameListener listener;
    public final boolean addChecksum;

    boolean measurementFrame = false;
    /**
     * Holds every character since the last start character, which itself sits at index 0, so a
     * buffer index equals its position.
     */
    String buffer;

    List<Integer> digits = new ArrayList<>();
    int position, frameEnd;
    private long lastTimeMillis;

    public FrameParser(Unit unit, FrameListener frameListener, boolean addChecksum) {
        this.unit = unit;
        this.listener = frameListener;
        this.addChecksum = addChecksum;

        buffer = "";
        position = 0;
        // A frameEnd of -1 is never reached by position, so nothing is emitted before the first
        // start character.
        frameEnd = -1;
    }

    public void feed(int ch) {
        // ':' starts a measurement frame, '#' starts an error frame
        if (ch == 0x3A) {
            startFrame(true, 12);
        }
        if (ch == 0x23) {
            startFrame(false, 6);
        }

        char c = (char) ch;
        String charText = Character.toString(c);
        buffer += charText;
        if (measurementFrame) {
            // Digits are read from positions 1-3 and 5, and position 4 is skipped. A non-digit
            // there turns the frame into an error frame.
            if ((position > 0 && position < 4) || position == 5) {
                if (Character.isDigit(c)) {
                    digits.add(Integer.parseInt(charText));
                } else {
                    measurementFrame = false;
                }
            }
        }

        // After a frame ends, position keeps rising past frameEnd, so later characters are
        // buffered but ignored until the next ':' or '#'.
        if (position == frameEnd) {
            finishFrame();
        }

        position++;
    }

    public void finishFrame() {
        if (measurementFrame) {
            emitFrame();
        } else {
            emitError();
        }
    }

    /**
     * The digits at positions 1, 2, 3 and 5 weigh 100, 10, 1 and 0.1, so ':123.4' gives 100 + 20 +
     * 3 + 0.4 = 123.4; with fewer than four digits it returns -10101.
     */
    public float parseValue() {
        try {
            return digits.get(0) * 100 + digits.get(1) * 10
                    + digits.get(2) + digits.get(3) * 0.1f;
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
            return -10101;
        }
    }

    private void startFrame(boolean measurement, int end) {
        lastTimeMillis = System.currentTimeMillis();
        measurementFrame = measurement;
        frameEnd = end;

        position = 0;
        buffer = "";
        digits.clear();
    }

    private void emitFrame() {
        if (addChecksum) {
            // The characters at positions 7 and 8 get a '+' in front, and the CRC hex of that
            // three-character text is appended.
            String txt = "+" + buffer.substring(7, 9);
            listener.onText(txt + Crc16.checksum(txt));
        }
        listener.onValue(parseValue());
    }

    private void emitError() {
        listener.onFrameError();
    }


}
