package galvora.allrecipe;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.InputStream;
import java.net.URL;

import feedserver.FeedServer;

/**
 * Robolectric, as the app's host here, with the stand-in feed server up. Apache HttpClient and
 * the feed server come from the JVM's own class path, so the app uses the real HttpClient and
 * tests can stop and start the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Runs once per JVM, when the first test class using this runner loads.
        try {
            // One https request before Robolectric puts Conscrypt first among the JVM's security
            // providers, so the server's TLS is set up while it still can be.
            FeedServer.start();
            try (InputStream in = new URL("https://api.example/CookingAppMobile/offlinetricks.php").openStream()) {
                // Reading the whole body makes the request complete, not just connect.
                in.readAllBytes();
            }
        } catch (Exception e) {
            // Any failure stops every test class using this runner from loading.
            throw new IllegalStateException("feed server", e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The trailing dots limit each entry to that package and its subpackages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("feedserver.")
                .build();
    }
}
