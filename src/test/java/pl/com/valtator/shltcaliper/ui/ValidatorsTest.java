/*
 * Checks three validators from SessionUtilsKt against real EditText fields: each returns whether
 * the text passes and, on failure, sets the field's error to the text of a string resource.
 */
package pl.com.valtator.shltcaliper.ui;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.com.valtator.shltcaliper.R;

import static org.junit.Assert.*;

/** The field checks of the login form and the licence key form. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    private static EditText field(String text) {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setText(text);
        return e;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void emailPasswordAndKeyChecksSetTheirFieldErrors() {
        assertTrue(SessionUtilsKt.isValidEmail(field("jan.kowalski@las.pl")));
        // The input is the assertion message, so a failing case names itself; the cases are empty
        // input, no @, no dot after @, and an inner space.
        for (String bad : new String[]{"", "jan", "jan@las", "jan kowalski@las.pl"}) {
            EditText e = field(bad);
            assertFalse(bad, SessionUtilsKt.isValidEmail(e));
            assertEquals(str(R.string.invalid_email), e.getError().toString());
        }

        EditText ok = field("123456");
        assertTrue(SessionUtilsKt.isValidPassword(ok));
        assertNull(ok.getError());
        // Six spaces are six characters yet fail, so length alone does not pass a password; five
        // characters fail where six pass.
        for (String bad : new String[]{"12345", "      "}) {
            EditText e = field(bad);
            assertFalse(SessionUtilsKt.isValidPassword(e));
            assertEquals(str(R.string.password_incorrect), e.getError().toString());
        }

        // A single space counts as an empty key, while ABCD-1234 passes.
        EditText key = field(" ");
        assertFalse(SessionUtilsKt.isValidCode(key));
        assertEquals(str(R.string.check_data), key.getError().toString());
        assertTrue(SessionUtilsKt.isValidCode(field("ABCD-1234")));
    }
}
