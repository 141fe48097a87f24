package charisma.phonecallphoto.contactsnumberdialer;

import catalogue.CatalogueServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/** Starts the catalogue stand-in on a copy of its data folder, and waits on the main looper. */
final class TestSupport {

    static final int PORT = 18089;

    private TestSupport() {
    }

    /** A fresh copy of stubs/server/data, so a test may change it. */
    static Path copyOfData() throws IOException {
        Path source = Paths.get("stubs/server/data");
        Path target = Files.createTempDirectory("catalogue");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = target.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return target;
    }

    /** Runs the catalogue stand-in for each test, on its own copy of the data folder. */
    static class Catalogue extends ExternalResource {

        Path data;
        private HttpServer server;

        @Override
        protected void before() throws IOException {
            data = copyOfData();
            server = CatalogueServer.start(PORT, data);
        }

        @Override
        protected void after() {
            server.stop(0);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
