/*
 * A tracking event linked to its TrackClose. Sending it moves the state from GATHERED to SENDING
 * and then to SENT, storing it in the entry store in between.
 */
package unnamed;

class CloseTrackRequest extends TrackingEvent {
    final TrackClose owner;

    CloseTrackRequest(TrackClose owner, Measure measure, String category, String action, String label) {
        super(measure, category, action, label);
        this.owner = owner;
    }

    @Override
    public void send() {
        checkState(TrackState.GATHERED);
        setState(TrackState.SENDING);
        // The override flag is true only for the two kept-open types and ABORT_CLOSING_ISM. Both
        // closed types and CLOSE_ISM_KEEP_MC pass false.
        boolean override = owner.closeType == ECloseType.ISM_KEPT_OPEN_AUTOMATICALLY
                || owner.closeType == ECloseType.ISM_KEPT_OPEN_MANUALLY || owner.closeType == ECloseType.ABORT_CLOSING_ISM;
        ServiceLocator.getEntryStore().put(this, EGAType.TYPE_NORMAL, override);
        checkState(TrackState.SENDING);
        setState(TrackState.SENT);
    }
}
