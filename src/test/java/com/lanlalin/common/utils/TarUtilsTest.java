/*
 * Builds a gzip-compressed tar holding a directory entry, a nested file and a res.version, then
 * unpacks it with TarUtils over a folder that already holds an older res.version and an unrelated
 * file. Archive files must overwrite their old copies, missing folders must be created, and files
 * absent from the archive must stay. TemporaryFolder gives each test fresh folders and deletes
 * them afterwards.
 */
package com.lanlalin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TarUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unpacksTarGzOverTheResourceFolder() throws Exception {
        File archive = temp.newFile("updateRes.tar.gz");
        // Closing the stream writes the tar end and the gzip trailer, so the archive is complete
        // before it is read.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(archive)))) {
            tar.putArchiveEntry(new TarArchiveEntry("media/"));
            tar.closeArchiveEntry();
            // textures has no entry of its own, so unpacking must create it from the file's path.
            put(tar, "media/textures/sky.png", "new sky");
            put(tar, "res.version", "{\"version\":\"1.2\"}");
        }
        File resources = temp.newFolder("resources");
        File old = new File(resources, "res.version");
        Files.write(old.toPath(), "{\"version\":\"1.0\"}".getBytes(StandardCharsets.UTF_8));
        File kept = new File(resources, "kept.txt");
        Files.write(kept.toPath(), "kept".getBytes(StandardCharsets.UTF_8));

        TarUtils.unCompressArchiveGz(archive.getPath(), resources.getPath());

        assertEquals("new sky", read(new File(resources, "media/textures/sky.png")));
        // The old version is replaced, not appended to.
        assertEquals("{\"version\":\"1.2\"}", read(old));
        assertEquals("kept", read(kept));
        assertTrue(new File(resources, "media").isDirectory());
    }

    private static void put(TarArchiveOutputStream tar, String name, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry entry = new TarArchiveEntry(name);
        // The size goes into the entry header before the data; commons-compress refuses to write
        // more bytes than the header declares.
        entry.setSize(bytes.length);
        tar.putArchiveEntry(entry);
        // closeArchiveEntry pads the entry to its record boundary and must come before the next
        // putArchiveEntry.
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
