package zenmebex;

/**
 * A part of the plugin that can be switched on.
 */
public interface Toggleable {

    void enable();
}
