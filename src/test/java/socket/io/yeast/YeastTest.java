/*
 * Checks that Yeast's base-64 encode and decode undo each other, that 200 back-to-back yeast() ids
 * each differ from the one before, and that decode throws NullPointerException for a character
 * outside its alphabet.
 */
package socket.io.yeast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class YeastTest {

    @Test
    public void encodeAndDecodeAreInverseInBase64() {
        assertEquals("0", Yeast.encode(0));
        // 64 is one past 63, the largest one-digit value, so it takes two digits: 1 then 0.
        assertEquals("10", Yeast.encode(64));
        assertEquals("_", Yeast.encode(63));
        long now = 1_700_000_000_123L;
        assertEquals(now, Yeast.decode(Yeast.encode(now)));
    }

    @Test
    public void idsWithinOneMillisecondStillDiffer() {
        String previous = Yeast.yeast();
        for (int i = 0; i < 200; i++) {
            String next = Yeast.yeast();
            assertNotEquals(previous, next);
            previous = next;
        }
    }

    @Test(expected = NullPointerException.class)
    public void decodeRejectsCharactersOutsideTheAlphabet() {
        Yeast.decode("a+b");
    }
}
