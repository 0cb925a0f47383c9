package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.json.simple.JSONObject;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.jetbrains.annotations.VisibleForTesting;

/**
 * Decides once, in initialize, whether this install is enabled. Registered versions pass directly.
 * Others must be off the blacklist and pass the install check, and are then written to the
 * registry.
 */
public class UpdateManager implements Toggleable {
    private String ismVersion;
    private String minecraftVersion;
    private List<String> registeredVersions;
    private File registryFile;
    private String postsLine;
    private String jarName;
    private boolean updateAvailable;

    /**
     * Any version left null is filled from ServiceLocator's version holder in initialize.
     */
    @VisibleForTesting
    public UpdateManager(@NotNull String pISMVersion, @NotNull String pMinecraftVersion) {
        ismVersion = pISMVersion;
        minecraftVersion = pMinecraftVersion;
    }

    @VisibleForTesting
    public UpdateManager(@NotNull File pFileReg, @NotNull String pISMVersion, @NotNull String pMinecraftVersion) {
        registryFile = pFileReg;
        ismVersion = pISMVersion;
        minecraftVersion = pMinecraftVersion;
    }

    public UpdateManager() {}

    /**
     * Only the last character counts: a line ending in 't' is true and one ending in 'f' is false.
     * Any other ending throws.
     */
    private static boolean parseFlag(@NotNull String pLine) {
        char c = pLine.charAt(pLine.length() - 1);
        if (c == 't') {
            return true;
        } else if (c == 'f') {
            return false;
        } else {
            throw new IllegalArgumentException("illegal format");
        }
    }

    private static void showIllegalFrame() {
        IllegalFrame.showFrame();
    }

    /**
     * With "/" as separator, "file:/mods/ism-1.2.jar!/a/B.class" is cut after ".jar!", then from
     * the last separator, giving "/ism-1.2.jar!". The leading separator is kept.
     */
    private static String trimJarPath(@NotNull String pPath) {
        final String jarSuffix = ".jar!";
        String path = pPath;
        if (path.contains(jarSuffix)) {
            int idx = path.indexOf(jarSuffix);
            path = path.substring(0, idx + jarSuffix.length());
        }
        if (path.contains(Constants2.fileSeparator)) {
            int idx = path.lastIndexOf(Constants2.fileSeparator);
            path = path.substring(idx);
        }
        return path;
    }

    /**
     * Initializes the updateManager
     */
    @Override
    public void initialize() {
        // ismVersion becomes the combined form, e.g. "1.2 MC-1.16.5". Registry entries and
        // update-list prefixes are compared against that form.
        if (ismVersion == null) { // use real values
            ismVersion = ServiceLocator.getVersionHolder().getCombinedVersion();
        }
        if (minecraftVersion == null) {
            minecraftVersion = ServiceLocator.getVersionHolder().getMinecraftVersion();
        }
        // This must run before resolveEnabled, because isRegistered reads registryFile. It also
        // replaces any file given to the constructor.
        locateRegistryFile();
        updateAvailable = resolveEnabled();
        TrackStart.send(updateAvailable);
    }

    /**
     * Calculates the path of the 'ims.rg' registry file
     *
     * @return this for chaining
     */
    public UpdateManager locateRegistryFile() {
        // ims.rg sits in the parent of the app folder's parent.
        registryFile = new File(MStyleUtil.getAppFolder().getParentFile().getParentFile(), "ims.rg");
        return this;
    }

    private boolean resolveEnabled() {
        StringBuilder loggedStr = new StringBuilder(ServiceLocator.getVersionHolder().getCombinedVersion());
        boolean logged = false;

        // Both checks always run first, so the update list is fetched and postsLine captured even
        // for unregistered installs.
        final boolean rgVal = isRegistered();
        final boolean odVal = hasUpdate();
        boolean blVal = false;
        boolean onVal = false;

        loggedStr.append("rg: ").append(rgVal).append(", od: ").append(odVal);
        updateAvailable = rgVal;
        // A registered install stays enabled whatever the update flag says. The posts page opens
        // only when an update is flagged.
        if (updateAvailable) {
            if (odVal) {
                logged = true;
                openPostsPage(); // if this is a registered user that has an update, show the posts page
            }
        } else { // check for conditions to begin registration
            try {
                // logged is set before the checks, so a thrown exception still logs and tracks the
                // partial result.
                logged = true;
                blVal = isNotBlacklisted();
                onVal = isInstalledInPath();
                loggedStr.append(", wl: ").append(blVal).append(", on: ").append(onVal);
                updateAvailable = blVal && onVal;

                if (updateAvailable) { // all conditions for registration met
                    // The registry is written only when no update is flagged. With an update
                    // flagged, the finally block opens the posts page instead.
                    if (!odVal) {
                        saveRegistry(); // register this
                    }
                } else { // registration not possible, show the illegal frame
                    showIllegalFrame();
                }
            } catch (Exception e) {
                ServiceLocator.getLogger().log(e);
            } finally {
                // Runs even when a check threw. If the throw came before updateAvailable was
                // reassigned, it still holds rgVal, which is false here.
                if (odVal && updateAvailable) { // posts page should be shown
                    openPostsPage();
                }
            }
        }
        // Unregistered installs always log and track. Registered ones do so only when an update is
        // flagged.
        if (logged) {
            String loggedStrStr = loggedStr.toString();
            ServiceLocator.getLogger().log(loggedStrStr);
            TrackCopyProtection.trackCopyProtection(jarName, updateAvailable, rgVal, odVal, blVal, onVal);
        }
        return updateAvailable;
    }

    public boolean isRegistered() {
        // A missing file means unregistered, and so does a missing "reg" entry. Unreadable content
        // or a parse failure counts as registered.
        if (!registryFile.exists()) { // if registryList File doesn't exist it must be unregistered
            return false;
        } else {
            Optional<String> json = FileUtil.readCompressedStr(registryFile);
            if (json.isPresent()) {
                try {
                    JSONObject jfile = (JSONObject) new JSONParser().parse(json.get());
                    JSONArray regVersions = ((JSONArray) jfile.get("reg"));
                    if (regVersions == null) { // version array couldn't be found, is unregistered then
                        return false;
                    }
                    // Entries are collected only up to the first match. saveRegistry runs only
                    // after a miss, when the whole list has been read.
                    registeredVersions = new ArrayList<>(regVersions.size());
                    for (Object o : regVersions) {
                        String v = (String) o;
                        registeredVersions.add(v);
                        if (v.equals(ismVersion)) { // is registered
                            return true;
                        }
                    }
                    return false; // is not registered
                } catch (final ParseException e) { // if registryList can't be read it must be registered
                    ServiceLocator.getLogger().log(e);
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Checks if this ism with this specific mc version has an update
     * <p>
     * Downloads the update list for this Minecraft version
     *
     * @return if this has an update
     */
    public boolean hasUpdate() {
        // The URL is the fixed base plus minecraftVersion. The first line starting with ismVersion
        // decides the result through its last character. Only a "posts" line that comes before it
        // is kept, because reading stops at the match. Once set, postsLine is never replaced.
        String url = "https://mod-updates.example/update" + minecraftVersion + ".txt";
        return ImageLoader.load(url, in -> {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith(ismVersion)) {
                    br.close();
                    return parseFlag(line);
                } else if (postsLine == null && line.startsWith("posts")) {
                    postsLine = line;
                }
            }
            br.close();
            return false;
        }, false);
    }

    /**
     * Checks if this ism is blacklisted
     * <p>
     * Downloads the blacklist file
     * <p>
     * If this file download fails, it is assumed that this is not blacklisted
     * <p>
     * The main formatting difference of this is that this does not end in a t or an f
     *
     * @return if this is not blacklisted
     */
    public boolean isNotBlacklisted() {
        // A line must match exactly, either the bare ismVersion or ismVersion + " MC-" +
        // minecraftVersion. Prefixes do not match.
        return ImageLoader.load("https://mod-updates.example/blacklist.txt", in -> {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.equals(ismVersion) || line.equals(ismVersion + " MC-" + minecraftVersion)) { // blacklisted
                    br.close();
                    in.close();
                    return false;
                }
            }
            return true;
        }, true);
    }

    /**
     * Opens the UpdateFrame with the patreon link determined by {@link UpdateManager#hasUpdate()}
     *
     * @see UpdateFrame
     */
    private void openPostsPage() {
        // Existing frames are cleared before UpdateFrame opens. postsLine may be null if hasUpdate
        // saw no posts line.
        MWindowManager.clearFrames(); // close any existing windows
        UpdateFrame.setPatreonPath(postsLine);
        new UpdateFrame();
    }

    /**
     * Stores the jar name and returns whether the installation is accepted
     *
     * @return if this has the correct installation
     */
    public boolean isInstalledInPath() {
        boolean canAssumeNotPatcher = true;
        // The location of the code source, such as the jar. Only its trimmed tail is kept in
        // jarName for tracking.
        String name = UpdateManager.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        jarName = trimJarPath(name);
        return canAssumeNotPatcher || name.contains(ServiceLocator.getVersionHolder().getModID()) && name.contains(ismVersion) && name.contains(minecraftVersion);
    }

    /**
     * Saves the current ism + version to the registry
     * <p>
     * The registry is written with format: 1
     */
    public void saveRegistry() {
        // Writes "vers" as "1" and "reg" as the versions read earlier plus ismVersion, without
        // duplicates. Example: ["1.1"] plus "1.2" gives ["1.1", "1.2"].
        JSONObject json = new JSONObject();
        json.put("vers", "1"); // registry format-version: 1
        JSONArray minecraftVersions = new JSONArray(); // join old and new versions
        if (registeredVersions != null) {
            minecraftVersions.addAll(registeredVersions);
        }
        if (!minecraftVersions.contains(ismVersion)) {
            minecraftVersions.add(ismVersion);
        }
        json.put("reg", minecraftVersions);
        FileUtil.writeText(registryFile, json.toJSONString(), true);
    }

    /**
     * Returns whether this is registered or may be registered
     *
     * @return whether this is registered or may be registered
     */
    @Override
    public boolean isEnabled() {
        // The result of the last resolveEnabled; false before initialize has run.
        return updateAvailable;
    }

    public String getPostsLine() {
        return postsLine;
    }

    public File getRegistryFile() {
        return registryFile;
    }
}
