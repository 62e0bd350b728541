package app.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/** The cache screen measures and clears folders through CacheCleaner. */
public class CacheCleanerTest {

    private static void write(File f, int bytes) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void measuresNestedFoldersAndClearsOnlyTheContentWhenAsked() throws Exception {
        File root = Files.createTempDirectory("cache").toFile();
        write(new File(root, "a.mp3"), 100);
        write(new File(root, "sub/b.mp3"), 23);
        CacheCleaner cleaner = new CacheCleaner();
        assertEquals(123, cleaner.getFolderSize(root));

        cleaner.deleteRecursively(root.getAbsolutePath(), false);
        assertTrue(root.isDirectory());
        assertEquals(0, root.list().length);

        cleaner.deleteRecursively(root.getAbsolutePath(), true);
        assertFalse(root.exists());
    }
}
