/*
 * Gzips a string into a string and back, mapping compressed bytes to characters with a charset
 * from a decode call. Null or empty input is returned unchanged.
 */
package RalroLio;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static String compress(final String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // Closing finishes the gzip stream and writes its trailer, so it must come before the
        // output is read.
        gzip.close();

        return out.toString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
    }

    public static String decompress(final String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        final GZIPInputStream unzip = new GZIPInputStream(new ByteArrayInputStream(str.getBytes(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))));
        final BufferedReader reader = new BufferedReader(new InputStreamReader(unzip, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")));
        String data = "";
        int c;
        try {
            while ((c = reader.read()) != -1) {
                // Appends one character per read, building a new string each time.
                data += (char) c;
            }
        } finally {
            // Closing the reader also closes the gzip and byte streams beneath it, even when
            // reading fails.
            reader.close();
        }

        return data;
    }

}
