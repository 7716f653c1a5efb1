/*
 * JUnit tests for ctbaDes that check one known-answer triple (KEY, TEXT, CIPHER) both ways through
 * encryptData and decryptData. They also check that decryptData returns "" on bad input, that
 * toHexString formats bytes correctly, and that main decodes a fixed input file into Decoded.txt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ctbaDesTest {

    static final String KEY = "REPLACE_WITH_24_BYTE_KEY";
    static final String TEXT = "Transfer 100.00 EUR to acct 42";
    // openssl enc -des-ede3 -nosalt -K <hex of KEY> | base64
    static final String CIPHER = "hboqEPU/sP+xSwK2FvkbremFvTvRJ6qqi/P4YDLQGTE=";

    @Test
    public void mainDecodesReceivedFileIntoDecodedTxt() throws Exception {
        Path in = Path.of("/home/appuser/ctba_receive_20230106_075743.x");
        Path out = Path.of("Decoded.txt");
        // Skips the test if the input file already exists, so the finally block never deletes a
        // file this test did not create.
        assumeFalse(Files.exists(in));
        Files.createDirectories(in.getParent());
        Files.writeString(in, CIPHER);
        try {
            ctbaDes.main(new String[0]);
            assertEquals(TEXT, Files.readString(out));
        } finally {
            // Removes both files even when the assertion fails, so the next run is not skipped by
            // assumeFalse.
            Files.deleteIfExists(in);
            Files.deleteIfExists(out);
        }
    }

    @Test
    public void encryptDataMatchesKnownAnswer() {
        assertEquals(CIPHER, ctbaDes.encryptData(KEY, TEXT));
    }

    @Test
    public void decryptDataReturnsKnownText() {
        assertEquals(TEXT, ctbaDes.decryptData(KEY, CIPHER));
    }

    @Test
    public void decryptDataGivesEmptyOnWrongKeyOrNull() {
        // A wrong key or a null ciphertext must yield an empty string rather than an exception.
        assertEquals("", ctbaDes.decryptData("ANOTHER_24_BYTE_KEY_1234", CIPHER));
        assertEquals("", ctbaDes.decryptData(KEY, null));
    }

    @Test
    public void toHexStringKeepsLeadingZerosAndNegativeBytes() {
        // Each byte must give exactly two digits: 0x00 and 0x0f keep their leading zero, and the
        // negative bytes 0xff and 0x80 give "ff" and "80" without sign extension.
        assertEquals("000f10ff80", ctbaDes.toHexString(new byte[] {0x00, 0x0f, 0x10, (byte) 0xff, (byte) 0x80}));
    }
}
