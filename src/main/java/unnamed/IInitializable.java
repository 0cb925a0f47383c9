package unnamed;

/**
 * Component that is set up once through initialize(); another name of Initializable.
 */
public interface IInitializable extends Initializable {
}
