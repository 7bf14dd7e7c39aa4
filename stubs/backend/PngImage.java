// Stand-in for the app's own server (not available): draws the business-card image that
// user/business points at, as a small PNG written without any imaging library.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * An RGB picture in memory with just enough drawing for the card (filled rectangles and digits
 * in a 5x7 dot font) and its PNG encoding.
 */
final class PngImage {

    private final int width;
    private final int height;
    private final int[] pixels;

    PngImage(int width, int height, int background) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
        fill(0, 0, width, height, background);
    }

    void fill(int x, int y, int w, int h, int rgb) {
        for (int row = Math.max(0, y); row < Math.min(height, y + h); row++) {
            for (int col = Math.max(0, x); col < Math.min(width, x + w); col++) {
                pixels[row * width + col] = rgb;
            }
        }
    }

    /** Rows of the digits 0-9, five dots wide, seven high. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    /** Draws the digits of text (other characters leave a gap) with dots of size scale. */
    void digits(String text, int x, int y, int scale, int rgb) {
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                String[] glyph = DIGITS[c - '0'];
                for (int row = 0; row < glyph.length; row++) {
                    for (int col = 0; col < glyph[row].length(); col++) {
                        if (glyph[row].charAt(col) == '1') {
                            fill(x + col * scale, y + row * scale, scale, scale, rgb);
                        }
                    }
                }
            }
            x += 6 * scale;
        }
    }

    byte[] toPng() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                for (int row = 0; row < height; row++) {
                    deflate.write(0); // filter type: none
                    for (int col = 0; col < width; col++) {
                        int rgb = pixels[row * width + col];
                        deflate.write(rgb >> 16 & 0xFF);
                        deflate.write(rgb >> 8 & 0xFF);
                        deflate.write(rgb & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** The card of one counsellor: a coloured band, the user id and the phone number. */
    static byte[] businessCard(int userId, String phone) {
        PngImage card = new PngImage(360, 200, 0xFFFFFF);
        card.fill(0, 0, 360, 56, 0x3A7BD5);
        card.digits(String.valueOf(userId), 20, 14, 4, 0xFFFFFF);
        card.fill(20, 80, 320, 2, 0xDDDDDD);
        card.digits(phone, 20, 110, 5, 0x333333);
        card.fill(0, 188, 360, 12, 0x3A7BD5);
        return card.toPng();
    }
}
