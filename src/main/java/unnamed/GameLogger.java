package unnamed;

/**
 * Logger that can be initialized
 */
public interface GameLogger extends de.dravonor.mlog.Logger2, Initializable {

}
