/*
 * Reads a whole InputStream into a byte array, either as it is or through gzip decompression when
 * the first two bytes match the gzip magic. Both methods return null for a null stream and rethrow
 * any read failure wrapped in a new Exception. Neither closes the stream it was given, so the
 * caller must close it.
 */
package com.dalretec.android.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class StreamUtil {
    public static byte[] readStream(InputStream in) throws Exception {
        byte[] ret = null;
        if (in != null) {
            BufferedInputStream bi = new BufferedInputStream(in);
            ByteArrayOutputStream bios = null;
            try {
                bios = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int len;
                // Copies in 8192-byte chunks until read returns -1, so an empty stream yields an
                // empty array, not null.
                while ((len = bi.read(b)) != -1) {
                    bios.write(b, 0, len);
                }
                bios.flush();
                ret = bios.toByteArray();
            } catch (Exception ex) {
                throw new Exception(ex);
            } finally {
                if (bios != null) {
                    try {
                        bios.close();
                    } catch (Exception ex) {
                        throw new Exception(ex);
                    }
                }
            }
        }
        return ret;
    }

    public static byte[] readStreamMaybeGzip(InputStream in) throws Exception {
        byte[] ret = null;
        if (in != null) {
            InputStream is = null;
            ByteArrayOutputStream bios = null;
            try {
                BufferedInputStream bi = new BufferedInputStream(in);
                // Marking before reading the two header bytes lets reset put them back, so
                // whichever stream is chosen still starts at the first byte.
                bi.mark(2);
                byte[] header = new byte[2];
                int result = bi.read(header);
                bi.reset();
                // If only one byte was read, header[1] stays 0 and the value cannot match, so
                // one-byte streams are returned raw.
                int headerMagic =
                        (int) ((header[0] << 8) | (header[1] & 0xff));
                // 8075 is 0x1f8b, the gzip header bytes read in stream order.
                if (result == -1 || (headerMagic != 8075)) {
                    is = bi;
                } else {
                    is = new GZIPInputStream(bi);
                }
                bios = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int len;
                while ((len = is.read(b)) != -1) {
                    bios.write(b, 0, len);
                }
                bios.flush();
                ret = bios.toByteArray();
            } catch (Exception ex) {
                throw new Exception(ex);
            } finally {
                if (bios != null) {
                    try {
                        bios.close();
                    } catch (Exception ex) {
                        throw new Exception(ex);
                    }
                }
            }
        }
        return ret;
    }
}
