/*
 * A DefaultMisc whose apply does nothing when called.
 */
package unnamed;

class MiscConstants extends DefaultMisc {

    @Override
    public void apply() {}
}
