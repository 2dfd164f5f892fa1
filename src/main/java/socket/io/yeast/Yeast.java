/*
 * Builds short string ids from the current time: encode writes a number in base 64 using a fixed
 * 64-character alphabet, and decode reads it back. yeast encodes the millisecond clock and, when
 * the encoded time matches the previous call's, appends a dot and a counter kept in static fields,
 * giving e.g. "X", "X.0", "X.1".
 */
package socket.io.yeast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Yeast {
    private Yeast() {
    }

    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int length = alphabet.length;
    private static Map<Character, Integer> map = new HashMap<Character, Integer>(length);

    static {
        for (int i = 0; i < length; i++) {
            map.put(alphabet[i], i);
        }
    }

    public static String encode(long num) {
        StringBuilder encoded = new StringBuilder();
        do {
            // Each remainder is prepended as the next higher digit: 65 gives 65 % 64 = 1 and then
            // 1, so "11", and decode("11") = 1 * 64 + 1 = 65.
            encoded.insert(0, alphabet[(int) (num % length)]);
            num /= length;
        } while (num > 0);
        return encoded.toString();
    }

    public static long decode(String str) {
        long decoded = 0;
        char[] characters = str.toCharArray();
        for (char character : characters) {
            decoded = decoded * length + map.get(character);
        }
        return decoded;
    }

    private static int seed = 0;
    private static String prev;

    public static String yeast() {
        String now = encode(new Date().getTime());
        if (!now.equals(prev)) {
            seed = 0;
            prev = now;
            return now;
        }
        return now + '.' + encode(seed++);
    }
}
