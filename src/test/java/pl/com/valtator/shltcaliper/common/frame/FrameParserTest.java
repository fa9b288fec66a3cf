/*
 * Feeds characters one by one to FrameParser and records every listener callback in order. The
 * tests check which frames yield a value, a text or an error. The Crc16 test pins the checksum the
 * text callback carries.
 */
package pl.com.valtator.shltcaliper.common.frame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.com.valtator.shltcaliper.common.model.Unit;

import static org.junit.Assert.assertEquals;

/** The caliper's frames: ':' measurement frames of 13 characters, '#' error frames of 7. */
public class FrameParserTest {

    /**
     * Values are recorded as Float and texts as String, so the expected lists compare by type too.
     */
    private final List<Object> heard = new ArrayList<>();

    private final FrameListener listener = new FrameListener() {
        @Override
        public void onValue(float value) {
            heard.add(value);
        }

        @Override
        public void onText(String text) {
            heard.add(text);
        }

        @Override
        public void onFrameError() {
            heard.add("error");
        }
    };

    private void feed(FrameParser parser, String chars) {
        for (char c : chars.toCharArray()) parser.feed(c);
    }

    @Test
    public void measurementFrameGivesItsValueOnceAndAStartRestartsTheFrame() {
        // The third argument true makes the parser also report the frame's text, before its value;
        // with false, as below, only values are heard.
        FrameParser parser = new FrameParser(Unit.CM, listener, true);
        feed(parser, "7:03");                 // noise, then a frame cut short
        feed(parser, ":030.51234567");        // 030.5 in positions 1-3 and 5; "23" in 7-8 for the text
        feed(parser, "89012345678");          // past the frame's end: nothing more
        assertEquals(Arrays.asList((Object) ("+23" + Crc16.checksum("+23")), 30.5f), heard);

        heard.clear();
        parser = new FrameParser(Unit.CM, listener, false);
        // Back-to-back frames each give their value, the second ':' starting a new frame.
        feed(parser, ":123.41234567:007.91234567");
        assertEquals(Arrays.asList((Object) 123.4f, 7.9f), heard);
    }

    @Test
    public void errorFrameIsReportedWithoutAValue() {
        FrameParser parser = new FrameParser(Unit.CM, listener, false);
        // A complete 7-character error frame gives one error; the trailing "#E0" is cut short and
        // gives nothing.
        feed(parser, "#E01234#E0");
        assertEquals(Arrays.asList((Object) "error"), heard);
        feed(parser, ":03x.51234567");        // a non-digit where a digit belongs: an error frame
        assertEquals(Arrays.asList((Object) "error", "error"), heard);
    }

    @Test
    public void crc16IsModbus() {
        assertEquals("4B37", Crc16.checksum("123456789"));
        assertEquals("BD54", Crc16.checksum("+23"));
    }
}
