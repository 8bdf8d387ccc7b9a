// Stand-in for the BitTorrent swarm of the torrents test: a web seed that serves the torrent assets' payloads.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web seed (BEP 19) for the torrent assets: serves generated payloads with HTTP Range support,
 * to be registered at {@link #PATH} of the loopback server. Byte i of a payload is a hash of
 * (name, i / 8), so any range can be produced without storing the file.
 * {@code main(assetsDir)} writes the matching .torrent files (see tools/make-torrents.sh).
 */
public final class TorrentSeed implements HttpHandler {

    public static final String PATH = "/torrent/";
    public static final String URL = "http://127.0.0.1:18080" + PATH;
    public static final int PIECE = 256 * 1024;
    /** asset, payload name, payload size */
    static final Object[][] FILES = {
            {"test.torrent", "test.bin", 128L << 20},
            {"test2.torrent", "test2.bin", 16L << 20},
    };

    /**
     * Default rate: 4 MiB/s (~33.5 Mbit/s), so test.bin (128 MiB) is still downloading when the
     * app's 10 s measurement ends; unthrottled, loopback finishes it in a few seconds.
     */
    public static final long DEFAULT_RATE = 4L << 20;

    private final long bytesPerSecond;

    public TorrentSeed() {
        this(DEFAULT_RATE);
    }

    /** Serves at most bytesPerSecond per response (0 = unlimited). */
    public TorrentSeed(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    static long size(String name) {
        for (Object[] f : FILES) if (f[1].equals(name)) return (Long) f[2];
        return -1;
    }

    /** Fills buf[0..len) with the payload bytes starting at pos. */
    static void fill(String name, long pos, byte[] buf, int len) {
        long seed = name.hashCode();
        for (int k = 0; k < len; k++, pos++) {
            long z = ((pos >>> 3) ^ seed) * 0x9E3779B97F4A7C15L;
            z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
            z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
            buf[k] = (byte) ((z ^ (z >>> 31)) >>> ((pos & 7) * 8));
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring(PATH.length());
            long size = size(name), from = 0, to = size - 1;
            if (size < 0) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            int status = 200;
            if (range != null) {
                Matcher m = RANGE.matcher(range.trim());
                if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                    if (m.group(1).isEmpty()) {
                        from = Math.max(0, size - Long.parseLong(m.group(2)));
                    } else {
                        from = Long.parseLong(m.group(1));
                        if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
                    }
                    if (from > to) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                        ex.sendResponseHeaders(416, -1);
                        return;
                    }
                    status = 206;
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
                }
            }
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            long len = to - from + 1;
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", Long.toString(len));
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, len);
            OutputStream out = ex.getResponseBody();
            byte[] buf = new byte[64 * 1024];
            long start = System.nanoTime();
            for (long sent = 0; sent < len; ) {
                int n = (int) Math.min(buf.length, len - sent);
                fill(name, from + sent, buf, n);
                out.write(buf, 0, n);
                sent += n;
                if (bytesPerSecond > 0) {
                    long ahead = sent * 1_000_000_000L / bytesPerSecond - (System.nanoTime() - start);
                    if (ahead > 0) try {
                        Thread.sleep(ahead / 1_000_000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    /** Writes FILES' .torrent files (single file, piece SHA-1s, url-list URL+name) into args[0]. */
    public static void main(String[] args) throws Exception {
        for (Object[] f : FILES) {
            String name = (String) f[1];
            long size = (Long) f[2];
            ByteArrayOutputStream pieces = new ByteArrayOutputStream();
            byte[] buf = new byte[PIECE];
            for (long pos = 0; pos < size; pos += PIECE) {
                int n = (int) Math.min(PIECE, size - pos);
                fill(name, pos, buf, n);
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(buf, 0, n);
                pieces.write(sha1.digest());
            }
            // bencoded dicts with keys in sorted order
            ByteArrayOutputStream t = new ByteArrayOutputStream();
            t.write(("d4:infod6:lengthi" + size + "e4:name" + str(name)
                    + "12:piece lengthi" + PIECE + "e6:pieces" + pieces.size() + ":").getBytes(StandardCharsets.UTF_8));
            pieces.writeTo(t);
            t.write(("e8:url-list" + str(URL + name) + "e").getBytes(StandardCharsets.UTF_8));
            Files.write(Path.of(args[0], (String) f[0]), t.toByteArray());
        }
    }

    private static String str(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length + ":" + s;
    }
}
