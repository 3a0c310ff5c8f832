/*
 * Builds two zip archives from the JSON content as byte arrays, each once on first call and then
 * cached under the instance lock. The fonts archive holds files read from the theme's fontDir
 * under the keys of fontSources, and missing files are logged and skipped. The images archive
 * holds generated PNG discs: one numbered icon for each up to iconCount (default 144), and one for
 * each distinct menu screenId. The PNGs are hand-encoded as unfiltered 8-bit RGB with
 * zlib-compressed data and a CRC32 per chunk.
 */
package com.quariren.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): the two theme archives the app downloads after
 * /getAppTheme. The fonts archive holds the font files under the names the theme answer gives (F1..F5), copied from
 * the DejaVu fonts of the machine; the images archive holds the theme icons (ic1.png ... named in the answer) and a
 * menu icon per menu screen (im_&lt;screenId&gt;.png), small PNGs drawn here. Both are built once, on first request.
 */
final class ThemeArchives {

    private final JsonObject content;
    private byte[] fonts;
    private byte[] images;

    ThemeArchives(JsonObject content) {
        this.content = content;
    }

    static String iconName(int number) {
        return "ic" + number + ".png";
    }

    synchronized byte[] fonts() throws IOException {
        if (fonts == null) {
            JsonObject theme = Json.obj(content, "theme");
            Path dir = Paths.get(Json.str(theme, "fontDir"));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, JsonElement> font : Json.obj(theme, "fontSources").entrySet()) {
                    Path source = dir.resolve(font.getValue().getAsString());
                    if (Files.isRegularFile(source)) {
                        add(zip, font.getKey(), Files.readAllBytes(source));
                    } else {
                        CrmServer.log("font " + source + " not found; " + font.getKey() + " left out of the archive");
                    }
                }
            }
            fonts = bytes.toByteArray();
        }
        return fonts;
    }

    synchronized byte[] images() throws IOException {
        if (images == null) {
            int count = (int) Json.num(Json.obj(content, "theme"), "iconCount", 144);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (int i = 1; i <= count; i++) {
                    add(zip, iconName(i), png(24, 0x0D47A1 + i * 0x050301));
                }
                Set<String> screens = new LinkedHashSet<>();
                Json.objects(Json.arr(content, "menus")).forEach(m -> screens.add(Json.str(m, "screenId")));
                int shade = 0;
                for (String screen : screens) {
                    add(zip, "im_" + screen + ".png", png(32, 0x1565C0 + (shade++) * 0x0A0703));
                }
            }
            images = bytes.toByteArray();
        }
        return images;
    }

    private static void add(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /** A size x size RGB PNG: a filled disc of the colour on a white ground. */
    static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double centre = (size - 1) / 2.0;
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean inside = Math.hypot(x - centre, y - centre) <= size * 0.45;
                int colour = inside ? rgb & 0xFFFFFF : 0xFFFFFF;
                raw.write(colour >> 16 & 0xFF);
                raw.write(colour >> 8 & 0xFF);
                raw.write(colour & 0xFF);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(compressed)) {
            deflate.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
