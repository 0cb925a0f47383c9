package unnamed;

/**
 * The mod's side state as the side program sees it, bound as "ismSideState". Answering isAlive at
 * all is the sign of life.
 */
public class IsmSideRemoteImpl implements IsmSideRemote {
    @Override
    public void closeIsm() {
        ModServices.getTimeSource().setState(EAppState.CLOSING);
    }

    @Override
    public void reopenIsm() {
        ModServices.getTimeSource().setState(EAppState.RUNNING);
    }

    @Override
    public boolean isAlive() {
        return true;
    }
}
