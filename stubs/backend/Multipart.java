// Stand-in for the app's own server (not available): reads the multipart/form-data body of the
// avatar upload (user/photo) and of the certification page's form.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Splits a multipart/form-data body into its parts by name. */
final class Multipart {

    private Multipart() {
    }

    static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8).trim();
        }
    }

    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = null;
        for (String parameter : contentType.split(";")) {
            String trimmed = parameter.trim();
            if (trimmed.startsWith("boundary=")) {
                boundary = trimmed.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // the part lies between the CRLF after the delimiter and the CRLF before the next one
            int from = start + 2;
            int to = next - 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headersEnd >= 0 && headersEnd <= to) {
                Part part = new Part();
                String name = null;
                String headers = new String(body, from, headersEnd - from, StandardCharsets.UTF_8);
                for (String header : headers.split("\r\n")) {
                    String lower = header.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = parameter(header, "name");
                        part.fileName = parameter(header, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = header.substring(13).trim();
                    }
                }
                int dataStart = headersEnd + 4;
                part.bytes = new byte[Math.max(0, to - dataStart)];
                System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
                if (name != null) {
                    // A later part with the same name replaces the earlier one, so of repeated
                    // fields, which multipart/form-data allows, only the last is kept; a part
                    // without a name is dropped.
                    parts.put(name, part);
                }
            }
            position = next;
        }
        return parts;
    }

    /** The value of name="..." in a Content-Disposition header, or null. */
    private static String parameter(String header, String name) {
        for (String item : header.split(";")) {
            String trimmed = item.trim();
            if (trimmed.startsWith(name + "=")) {
                return trimmed.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
