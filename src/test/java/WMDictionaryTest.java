/*
 * Checks twenty scrambles of the first word of dictionary row 3: none may equal the word, each
 * must hold its letters once sorted, and at least one must have more than two letters out of
 * place.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class WMDictionaryTest {

    @Test
    public void scramblesAreRealShufflesAndNeverTheWord() {
        String word = WMDictionary.getWordValue(3, 0);
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        int mostOutOfPlace = 0;
        for (int i = 0; i < 20; i++) {
            String scrambled = WMDictionary.getRandomWordValue(3, 0);
            assertFalse(scrambled.equals(word));
            char[] sorted = scrambled.toCharArray();
            Arrays.sort(sorted);
            assertTrue("the same letters", Arrays.equals(letters, sorted));
            int outOfPlace = 0;
            for (int j = 0; j < word.length(); j++) {
                if (scrambled.charAt(j) != word.charAt(j)) {
                    outOfPlace++;
                }
            }
            mostOutOfPlace = Math.max(mostOutOfPlace, outOfPlace);
        }
        // One swap moves exactly two letters, so a count above 2 shows some scramble did more than
        // swap a pair.
        assertTrue("more than a single swap", mostOutOfPlace > 2);
    }
}
