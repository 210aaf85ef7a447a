package zenmebex;

/**
 * A part of the plugin that is set up and torn down as a whole.
 */
public interface Manager {

    boolean initialize();

    void cleanup();
}
