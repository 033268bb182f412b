/*
 * Stand-in for the app's server, helpers: reading a multipart upload, the plain one-frame MJPEG AVI that a
 * generation task leaves where the real server renders a video, and reading a page's text and its image/video
 * links for ability/materialExtract.
 */
package com.weltetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Media {
    record Part(String fileName, byte[] bytes) {}

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TAG = Pattern.compile("<(img|video)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);

    private Media() {}

    /** Text parts go into fields, parts with a file name into files, both by part name. */
    static void multipart(byte[] body, String contentType, JsonObject fields, Map<String, Part> files) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(data, start, headEnd - start, UTF_8);
            String name = group(NAME, head), fileName = group(FILE_NAME, head);
            byte[] value = Arrays.copyOfRange(data, headEnd + 4, next);
            if (fileName != null) files.put(name, new Part(fileName, value));
            else if (name != null) fields.addProperty(name, new String(value, UTF_8));
            at = next;
        }
    }

    /** A one-frame MJPEG AVI showing the picture for the given seconds; null if the picture can't be read. */
    static byte[] avi(File picture, int seconds) throws IOException {
        BufferedImage src = picture.isFile() ? ImageIO.read(picture) : null;
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(src, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        byte[] jpeg = out.toByteArray();
        int chunk = 8 + jpeg.length + (jpeg.length & 1);
        int hdrl = 4 + 64 + 12 + 64 + 48, movi = 4 + chunk, riff = 4 + 8 + hdrl + 8 + movi + 8 + 16;
        ByteBuffer a = ByteBuffer.allocate(8 + riff).order(ByteOrder.LITTLE_ENDIAN);
        fourcc(a, "RIFF").putInt(riff);
        fourcc(a, "AVI ");
        fourcc(a, "LIST").putInt(hdrl);
        fourcc(a, "hdrl");
        fourcc(a, "avih").putInt(56).putInt(seconds * 1_000_000).putInt(chunk).putInt(0).putInt(0x10)
                .putInt(1).putInt(0).putInt(1).putInt(chunk).putInt(w).putInt(h).putInt(0).putInt(0).putInt(0).putInt(0);
        fourcc(a, "LIST").putInt(4 + 64 + 48);
        fourcc(a, "strl");
        fourcc(a, "strh").putInt(56);
        fourcc(a, "vids");
        fourcc(a, "MJPG").putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(seconds).putInt(1)
                .putInt(0).putInt(1).putInt(chunk).putInt(-1).putInt(0)
                .putShort((short) 0).putShort((short) 0).putShort((short) w).putShort((short) h);
        fourcc(a, "strf").putInt(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24);
        fourcc(a, "MJPG").putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0);
        fourcc(a, "LIST").putInt(movi);
        fourcc(a, "movi");
        fourcc(a, "00dc").putInt(jpeg.length).put(jpeg);
        if ((jpeg.length & 1) == 1) a.put((byte) 0);
        fourcc(a, "idx1").putInt(16);
        fourcc(a, "00dc").putInt(0x10).putInt(4).putInt(jpeg.length);
        return a.array();
    }

    /** Reads the page: its visible text, and each img/video tag as a media entry with absolute links. */
    static JsonObject extract(URI page) throws IOException {
        HttpURLConnection c = (HttpURLConnection) page.toURL().openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
        String html;
        try (InputStream in = c.getInputStream()) {
            html = new String(in.readAllBytes(), UTF_8);
        }
        JsonArray medias = new JsonArray();
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            String src = attr(tag.group(2), "src"), poster = attr(tag.group(2), "poster");
            if (src == null) continue;
            boolean video = tag.group(1).equalsIgnoreCase("video");
            JsonObject m = new JsonObject();
            m.addProperty("mediaType", video ? "video" : "image");
            m.addProperty("resourceUrl", page.resolve(src).toString());
            m.addProperty("previewUrl", !video ? page.resolve(src).toString() : poster == null ? "" : page.resolve(poster).toString());
            medias.add(m);
        }
        String text = html.replaceAll("(?s)<!--.*?-->", "")
                .replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li|tr)>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        JsonObject result = new JsonObject();
        result.addProperty("text", Arrays.stream(text.split("\n")).map(String::strip).filter(s -> !s.isEmpty())
                .collect(Collectors.joining("\n")));
        result.add("medias", medias);
        return result;
    }

    private static String attr(String attrs, String name) {
        return group(Pattern.compile("(?<![\\w-])" + name + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE), attrs);
    }

    private static String group(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static ByteBuffer fourcc(ByteBuffer b, String code) {
        return b.put(code.getBytes(ISO_8859_1));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
