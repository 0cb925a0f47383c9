/*
 * Reports a throwable as an ExceptionRequest. The fatal flag chooses TRACK_ERROR or
 * TRACK_EXCEPTION as the measure. The constructor fills in the location, the message and the fatal
 * flag, then marks the request gathered. The static entry points gate on TRACK_EXCEPTION, and the
 * isEnabled override decides by the measure that matches fatal.
 */
package unnamed;

public class TrackException extends TrackingBase<ExceptionRequest> {
    /**
     * Kept so that isEnabled can choose between TRACK_ERROR and TRACK_EXCEPTION.
     */
    private final boolean fatal;

    private TrackException(@NotNull Throwable ex, boolean fatal) {
        super(new ExceptionRequest(), fatal ? Measure.TRACK_ERROR : Measure.TRACK_EXCEPTION);
        this.fatal = fatal;

        // Location is the top frame, formatted like com.x.Foo.bar:42. An empty stack trace leaves
        // the location unset.
        StackTraceElement[] trace = ex.getStackTrace();
        // Throwable.toString gives the class name plus ": message" when a message exists, for
        // example "java.lang.IllegalStateException: bad".
        String d = ex.toString();
        if (trace.length > 0) {
            StackTraceElement ste = trace[0];
            String s = ste.getClassName() + '.' + ste.getMethodName() + ':' + ste.getLineNumber();
            mRequest.setLocation(s);
        }
        mRequest.setExceptionMessage(d);
        mRequest.setFatal(fatal);
        gathered();
    }

    private TrackException(@NotNull Throwable ex, @NotNull String desc, boolean fatal) {
        this(ex, fatal);
        // The description is set after the delegated constructor has already called gathered.
        mRequest.setDescription(desc);
    }

    public static void trackException(@NotNull Throwable ex, boolean fatal) {
        // This gate uses TRACK_EXCEPTION even for fatal throwables. isEnabled then checks the
        // measure for the specific kind.
        if (AnalyticsSettings.isEnabled(Measure.TRACK_EXCEPTION)) {
            new TrackException(ex, fatal).send();
        }
    }

    public static void trackException(@NotNull Throwable ex, @NotNull String desc, boolean fatal) {
        if (AnalyticsSettings.isEnabled(Measure.TRACK_EXCEPTION)) {
            new TrackException(ex, desc, fatal).send();
        }
    }

    @Override
    public boolean isEnabled() {
        // Example: with fatal true, TRACK_ERROR disabled and TRACK_EXCEPTION enabled, this returns
        // false.
        return (fatal && AnalyticsSettings.isEnabled(Measure.TRACK_ERROR)) || (!fatal && AnalyticsSettings.isEnabled(Measure.TRACK_EXCEPTION));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackException{");
        sb.append("mFatal=").append(fatal);
        sb.append(", mRequest=").append(mRequest);
        sb.append('}');
        return sb.toString();
    }
}
