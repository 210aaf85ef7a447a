/*
 * Describes a command: its name, its length and the player-only, enabled and hidden flags. Values
 * are collected through the nested Builder, whose constructor fills in defaults and whose chained
 * setters return that same builder. build then copies the values into a CommandInfo. The copy
 * exposes only getters, so it does not change after construction.
 */
package zenmebex;

/**
 * Information describing a command.
 */
public class CommandInfo {

    private String commandName;
    private int length;
    private boolean playerOnly;
    private boolean enabled;
    private boolean hidden;

    /**
     * Reads the builder's private fields directly, which the nesting allows. Later calls on the
     * builder do not alter an instance that was already built.
     */
    public CommandInfo(Builder builder) {
        this.commandName = builder.commandName;
        this.length = builder.length;
        this.playerOnly = builder.playerOnly;
        this.enabled = builder.enabled;
        this.hidden = builder.hidden;
    }

    public static class Builder {

        private String commandName;
        private int length;
        private boolean playerOnly;
        private boolean enabled;
        private boolean hidden;

        /**
         * Defaults are length 1, not player-only, enabled and not hidden. For example, new
         * Builder("reload").build() reports a length of 1.
         */
        public Builder(String commandName) {
            this.commandName = commandName;
            length = 1;
            playerOnly = false;
            enabled = true;
            hidden = false;
        }

        public Builder setCommandName(String commandName) {
            this.commandName = commandName;
            return this;
        }

        public Builder setLength(int length) {
            this.length = length;
            return this;
        }

        public Builder setPlayerOnly(boolean playerOnly) {
            this.playerOnly = playerOnly;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        /**
         * Each call creates a new CommandInfo, so one builder can produce several instances.
         */
        public CommandInfo build() {
            return new CommandInfo(this);
        }
    }

    public String getCommandName() {
        return commandName;
    }

    public int getLength() {
        return length;
    }

    public boolean isPlayerOnly() {
        return playerOnly;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }
}
