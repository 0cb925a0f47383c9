package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The entry store: turns each tracking into one analytics hit (the parameters of the measurement
 * protocol) and posts it to the collector through {@link ImageLoader#open}, on a sender thread.
 * Nothing is sent before the user has given consent, nor for a measure that is switched off.
 */
public class AnalyticsStubHolder implements EntryStore {
    /**
     * The code names no collector: a placeholder host, like its other ".example" hosts.
     */
    @NotNull
    public static final String COLLECT_URL = "https://analytics.example/collect";

    /**
     * one anonymous id per run of the program
     */
    @NotNull
    private final String clientId = UUID.randomUUID().toString();
    @NotNull
    private final TimerControl store = new ViewTimer();
    private ExecutorService sender;

    private AnalyticsStubHolder() {
    }

    @NotNull
    public static AnalyticsStubHolder create() {
        return new AnalyticsStubHolder();
    }

    @Override
    public void initialize() {
        sender = Executors.newSingleThreadExecutor(pRunnable -> {
            final Thread thread = new Thread(pRunnable, "analytics");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void put(@NotNull Tracking placed, @NotNull EGAType eventAction) {
        put(placed, eventAction, true);
    }

    /**
     * With pForce the hit is queued like any other; without it, it is sent at once on the calling
     * thread, because the program ends right after.
     */
    @Override
    public void put(@NotNull Tracking placed, @NotNull EGAType eventAction, boolean force) {
        if (!AnalyticsSettings.consentSetting.getValue() || !placed.isEnabled()) {
            return;
        }
        final HttpRequest request = toRequest(placed, eventAction);
        if (force) {
            sender.execute(() -> post(request));
        } else {
            post(request);
        }
    }

    @Override
    @NotNull
    public TimerControl getStore() {
        return store;
    }

    /**
     * The hit's own parameters after the protocol version, the GA type and the client id; then the
     * general data whose measures are switched on.
     */
    @NotNull
    private HttpRequest toRequest(@NotNull Tracking pTracking, @NotNull EGAType pType) {
        final Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("v", "1");
        // the GA type names the property the hit counts for: views apart from all other hits
        parameters.put("tid", pType.getUID());
        parameters.put("cid", clientId);
        parameters.putAll(pTracking.getRequest().getParameters());
        if (AnalyticsSettings.isEnabled(Measure.TRACK_ISM_VERSION)) {
            parameters.put("av", ServiceLocator.getVersionHolder().getISMVersion());
        }
        if (AnalyticsSettings.isEnabled(Measure.TRACK_MC_VERSION)) {
            parameters.put("cd" + EDimension.MINECRAFT_VERSION.getUID(), ServiceLocator.getVersionHolder().getMinecraftVersion());
        }
        if (AnalyticsSettings.isEnabled(Measure.TRACK_JAVA_VERSION)) {
            parameters.put("cd" + EDimension.JAVA_VERSION.getUID(), System.getProperty("java.version"));
        }
        if (AnalyticsSettings.isEnabled(Measure.TRACK_LANG)) {
            parameters.put("ul", Settings.language.getValue());
        }
        final StringBuilder body = new StringBuilder();
        for (final Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(parameter.getKey()).append('=').append(URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
        }
        final HttpRequest request = new HttpRequest(COLLECT_URL).post().setBody(body.toString());
        if (AnalyticsSettings.isEnabled(Measure.TRACK_OS)) {
            request.addHeader("User-Agent", AnalyticsUtil.getUserAgent());
        }
        return request;
    }

    /**
     * A failure is logged without analytics, so it cannot cause another hit.
     */
    private static void post(@NotNull HttpRequest pRequest) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) ImageLoader.open(URI.create(pRequest.getUrl()).toURL());
            connection.setRequestMethod(pRequest.getMethod());
            pRequest.getHeaders().forEach(connection::setRequestProperty);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(pRequest.getBody().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException | RuntimeException pE) {
            ServiceLocator.getLogger().logNoAnalytics("analytics hit not sent", pE);
        }
    }
}
