// Stand-in for the app's backend, which can't be had here (local tests and manual runs only).
// Media built in code, no files and no encoder: solid-colour PNGs, MP3 silence frames, HLS playlists, AES-128 keys.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Media {
    private Media() {}

    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, no CRC, no padding: 417 bytes, 1152 samples per frame. */
    static final int FRAME_BYTES = 417;
    static final int FRAMES_PER_SEGMENT = 153; // 153 * 1152 / 44100 = 3.99673 s
    static final int SEGMENTS = 3;
    static final String SEGMENT_SECONDS = "3.99673";

    /** A w x h PNG of one colour (rgb = 0xRRGGBB), 8-bit truecolour, built with Deflater and CRC32. */
    static byte[] png(int rgb, int w, int h) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater(9);
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A colour derived from any text (used for avatars). */
    static int colourOf(String text) {
        int h = text.hashCode();
        return 0x404040 | (h & 0xBFBFBF);
    }

    /** Silent MP3 frames: header FF FB 90 C4, 17 bytes of zero side info (part2_3_length 0), zero main data. */
    static byte[] silence(int frames) {
        byte[] out = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < frames; i++) {
            int p = i * FRAME_BYTES;
            out[p] = (byte) 0xFF;
            out[p + 1] = (byte) 0xFB;
            out[p + 2] = (byte) 0x90;
            out[p + 3] = (byte) 0xC4;
        }
        return out;
    }

    private static byte[] derive(String label, int trackId) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256", "SUN")
                    .digest((label + ":" + trackId).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(h, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The track's 16-byte AES-128 key (stable for a track id). */
    static byte[] key(int trackId) { return derive("stand-in hls key", trackId); }

    static byte[] iv(int trackId) { return derive("stand-in hls iv", trackId); }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** VOD media playlist with relative key and segment URIs and an explicit IV. */
    static String playlist(int trackId) {
        StringBuilder sb = new StringBuilder();
        sb.append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
                .append("#EXT-X-PLAYLIST-TYPE:VOD\n")
                .append("#EXT-X-KEY:METHOD=AES-128,URI=\"key\",IV=0x").append(hex(iv(trackId))).append('\n');
        for (int i = 0; i < SEGMENTS; i++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(",\nseg").append(i).append(".mp3\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Segment n of a track: packed MP3 silence, AES-128-CBC with PKCS7 padding under the track's key and IV. */
    static byte[] segment(int trackId, int n) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(trackId), "AES"), new IvParameterSpec(iv(trackId)));
            return c.doFinal(silence(FRAMES_PER_SEGMENT));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The membership upgrade page. */
    static String upgradePage(String host, String username) {
        String who = username == null ? "未登录（没有有效的 SSO 会话）" : "当前用户：" + username;
        return "<!DOCTYPE html>\n<html lang=\"zh\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>会员升级</title></head>\n"
                + "<body><h1>会员升级</h1>\n<p>" + esc(who) + "</p>\n"
                + "<p>本页是本地测试用的替身页面（" + esc(host) + "），不能真的付款。</p>\n"
                + "<ul><li>体验会员：可听会员曲目</li><li>包年会员：全部曲目、缓存、AI 聊天</li>"
                + "<li>终身会员：全部曲目、缓存、AI 聊天</li></ul>\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
