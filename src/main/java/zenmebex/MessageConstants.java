/*
 * Fixed message texts. Entries starting with "%prefix%" and color tokens depend on whatever
 * expands those %name% placeholders before sending. The rest are plain prefixes with a value
 * appended after them.
 */
package zenmebex;

public interface MessageConstants {
    public static final String NOT_A_NUMBER_MESSAGE = "The following is not a number: ";
    public static final String FEATURE_DISABLED_MESSAGE = "The following feature is not enabled";
    public static final String PREVIEW_DISABLED_MESSAGE = "The following feature is not enabled: PREVIEW";
    /**
     * MessageBundle.translate puts the missing key after this text.
     */
    public static final String MESSAGE_NOT_FOUND = "Message not found: ";
    public static final String REFRESHED_MESSAGE = "%prefix%%green%Refreshed!";
    public static final String RELOAD_COMPLETE_MESSAGE = "%prefix%%green%Reload Complete!";
    public static final String NO_REWARDS_MESSAGE = "%prefix%%red%Unable to find any rewards. Check the preview of the crate.";
    public static final String ERROR_PARSING_MESSAGE = "%prefix%%red%Error Parsing: ";
    public static final String LOCALE_ERROR_MESSAGE = "%prefix%%red%Error loading locale.";
    public static final String PARTICLE_ERROR_MESSAGE = "%prefix%%red%Error loading particle.";
    public static final String ERROR_IN_LINE_MESSAGE = "%prefix%%red%Error in Line: ";
}
