/*
 * Collects the statistics of adding a project piece by piece: an accumulated total time, download
 * and convert times, and structure and block counts. Every setter and addTimeTotal calls
 * sendIfComplete, which marks the event gathered once all values are non-negative. Callers can
 * report values in any order. Once the event is complete, each later set or add calls gathered
 * again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class TrackAddProject extends TrackingEvent implements DownloadTracker {
    /**
     * Atomic, so that concurrent addTimeTotal calls do not lose updates. The other counters are
     * plain fields. The total starts at 0, so it passes the completeness check unless negative
     * amounts are added.
     */
    @NotNull
    private final AtomicLong timeTotal = new AtomicLong();

    private String projectUrl;
    private int projectUnit;
    /**
     * -1 means not yet reported. Each of these four fields must be set to 0 or more before the
     * event counts as complete.
     */
    private long timeDownload = -1;
    private long timeConvert = -1;
    private int structuresConverted = -1;
    private int countedBlocks = -1;

    /**
     * Sets only the category, leaving the URL null and the unit 0. The action and label are not
     * set here.
     */
    public TrackAddProject() {
        super(Measure.TRACK_PROJECT);
        mRequest.setCategory(Category.CATEGORY_WORLD.getName());
    }

    public TrackAddProject(@NotNull String url, int projectUnit) {
        super(Measure.TRACK_PROJECT, Category.CATEGORY_WORLD, "Add Project", url);
        this.projectUrl = url;
        this.projectUnit = projectUnit;
    }

    /**
     * Example: with download 1200, convert 300 and structures 4 set but blocks still -1, nothing
     * happens. Setting blocks to 0 then triggers gathered.
     */
    private void sendIfComplete() {
        if (timeTotal.get() > -1 && timeDownload > -1 && timeConvert > -1 && structuresConverted > -1 && countedBlocks > -1) {
            gathered();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackAddProject{");
        sb.append("mTimeTotal=").append(timeTotal);
        sb.append(", mProjectURL='").append(projectUrl).append('\'');
        sb.append(", mProjectUnit=").append(projectUnit);
        sb.append(", mTimeDownload=").append(timeDownload);
        sb.append(", mTimeConvert=").append(timeConvert);
        sb.append(", mStructuresConverted=").append(structuresConverted);
        sb.append(", mCountedBlocks=").append(countedBlocks);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Adds to the running total rather than replacing it. For example, add(300) followed by
     * add(200) leaves a total of 500.
     */
    @Override
    public void addTimeTotal(long add) {
        timeTotal.addAndGet(add);
        sendIfComplete();
    }

    @Override
    @NotNull
    public String getProjectURL() {
        return projectUrl;
    }

    @Override
    public long getTimeTotal() {
        return timeTotal.get();
    }

    @Override
    public long getTimeDownload() {
        return timeDownload;
    }

    @Override
    public void setTimeDownload(long timeDownload) {
        this.timeDownload = timeDownload;
        sendIfComplete();
    }

    @Override
    public long getTimeConvert() {
        return timeConvert;
    }

    @Override
    public void setTimeConvert(long timeConvert) {
        this.timeConvert = timeConvert;
        sendIfComplete();
    }

    @Override
    public int getStructuresConverted() {
        return structuresConverted;
    }

    @Override
    public void setStructuresConverted(int structuresConverted) {
        this.structuresConverted = structuresConverted;
        sendIfComplete();
    }

    @Override
    public int getCountedBlocks() {
        return countedBlocks;
    }

    @Override
    public void setCountedBlocks(int countedBlocks) {
        this.countedBlocks = countedBlocks;
        sendIfComplete();
    }

    @Override
    public int getProjectUnit() {
        return projectUnit;
    }
}
