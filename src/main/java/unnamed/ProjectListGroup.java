package unnamed;

import java.util.Date;
import java.util.List;

/**
 * holds project lists together with a date
 */
public interface ProjectListGroup {

    /**
     * @return all lists
     */
    @NotNull List< ProjectList > getLists();

    /**
     * @return the date of the lists
     */
    @NotNull Date getDate();

}
