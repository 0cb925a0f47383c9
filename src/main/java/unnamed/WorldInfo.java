/*
 * World data, a folder and a seed, that can be serialized.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public interface WorldInfo extends Serializable {

    @NotNull
    File getFolder();

    long getSeed();
}
