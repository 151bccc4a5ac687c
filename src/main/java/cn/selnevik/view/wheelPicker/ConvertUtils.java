/*
 * Copies a stream into memory in 4 KB chunks, then decodes the collected bytes as UTF-8.
 */
package cn.selnevik.view.wheelPicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream conversions.
 */
public class ConvertUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String toString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Only the n bytes just read are written, so a short last chunk adds no stale buffer
            // bytes.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closing in finally shuts the stream even when a read throws.
            is.close();
        }
    }
}
