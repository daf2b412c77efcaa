/*
 * Small file helpers for game downloads. They cover an existence check, a UTF-8 read that turns
 * any read failure into "", an overwriting UTF-8 write, and a zip extractor that refuses entries
 * that would resolve outside the target folder.
 */
package india.hxvup.rummybull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

    public static boolean isFileExist(String path) {
        // isFile is false for directories as well as for missing paths, so a folder at path counts
        // as absent.
        return new File(path).isFile();
    }

    /**
     * @return the file's text without surrounding white space, or "" when it can't be read
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // Callers cannot tell an unreadable file from an empty one; both give "".
            return "";
        }
    }

    public static void writeFile(String path, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Unpacks every entry of the zip below folder; an entry that would land outside it fails the unzip.
     */
    public static void unzip(String zipPath, File folder) throws IOException {
        // The trailing separator stops a sibling such as games/poker2 from passing the prefix
        // check for games/poker.
        String basePath = folder.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File file = new File(folder, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named "../x" lands above
                // folder and throws before it is written; entries extracted earlier stay on disk.
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Zip entry outside " + folder + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created because a zip may list "a/b.txt" without a separate "a/"
                // directory entry.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry)) {
                    // REPLACE_EXISTING lets a repeated download overwrite an earlier extraction
                    // instead of failing on existing files.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
