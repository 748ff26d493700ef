/*
 * Gives tests one host launcher that starts on first use and stops when the JVM exits. It also
 * lays out plug-in bundle directories on disk. plugin() writes a manifest with fixed manifest and
 * bundle version headers plus the caller's pairs, then copies each listed class's files from the
 * compile output.
 */
package com.ur.host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The host started once for the tests that share it, and plug-in bundle directories laid out from
 * compiled test classes.
 */
public final class Host {
    /**
     * Set once by shared() and never cleared, so every test class that uses it works against the
     * same host state.
     */
    private static Launcher shared;

    private Host() {
    }

    /**
     * Synchronized on the class, so concurrent first callers still start only one launcher.
     */
    public static synchronized Launcher shared() throws Throwable {
        if (shared == null) {
            Launcher launcher = Launcher.start(tempDir());
            // The hook stops the launcher at JVM exit; a failure there is only printed.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    launcher.stop();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }));
            shared = launcher;
        }
        return shared;
    }

    public static File tempDir() throws IOException {
        return Files.createTempDirectory("host").toFile();
    }

    /**
     * A bundle directory with a manifest of the given header pairs and the class files of the
     * given classes, their nested classes included.
     */
    public static File plugin(String[] headers, Class<?>... classes) throws IOException {
        File dir = tempDir();
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Bundle-ManifestVersion", "2");
        main.putValue("Bundle-Version", "1.0.0");
        // headers alternate name and value, so an odd-length array fails with
        // ArrayIndexOutOfBoundsException; later pairs may overwrite the fixed headers set above.
        for (int i = 0; i < headers.length; i += 2) {
            main.putValue(headers[i], headers[i + 1]);
        }
        new File(dir, "META-INF").mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "META-INF/MANIFEST.MF"))) {
            manifest.write(out);
        }
        for (Class<?> type : classes) {
            String path = type.getName().replace('.', '/');
            // Works only for classes loaded from a directory of class files: the code source path
            // is joined with the package path, and its parent is the package folder.
            File source = new File(type.getProtectionDomain().getCodeSource().getLocation().getPath(), path).getParentFile();
            File target = new File(dir, path).getParentFile();
            target.mkdirs();
            // Copies every file in the package folder whose name starts with the simple name,
            // which takes in nested-class files such as Name$Inner.class.
            for (File file : source.listFiles((d, name) -> name.startsWith(type.getSimpleName()))) {
                Files.copy(file.toPath(), new File(target, file.getName()).toPath());
            }
        }
        return dir;
    }
}
