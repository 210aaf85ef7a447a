// Stand-in for org.bukkit.Color of the Bukkit API.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255)
            throw new IllegalArgumentException("Colour values must be 0 to 255: " + red + "," + green + "," + blue);
        return new Color(red << 16 | green << 8 | blue);
    }

    /**
     * Prints #RRGGBB, such as #FF0000 for red, not the text Bukkit's Color gives.
     */
    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
