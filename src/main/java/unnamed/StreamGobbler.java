/*
 * Copies each line of a process stream to a consumer until the stream ends, as a task run on its
 * own thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.function.Consumer;

class StreamGobbler implements Runnable {
    @NotNull
    private final InputStream pInputStream;
    @NotNull
    private final Consumer<String> pConsumer;

    public StreamGobbler(@NotNull InputStream pInputStream, @NotNull Consumer<String> pConsumer) {
        this.pInputStream = pInputStream;
        this.pConsumer = pConsumer;
    }

    @Override
    public void run() {
        // Uses the platform default charset and blocks until end of stream.
        new BufferedReader(new InputStreamReader(pInputStream)).lines().forEach(pConsumer);
    }
}
