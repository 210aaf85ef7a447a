/*
 * Looks up messages in a ResourceBundle and caches each value it finds. Spaces in a key become
 * underscores, so "no permission" is looked up as "no_permission". A missing key returns
 * MESSAGE_NOT_FOUND followed by the key, and that result is not cached.
 */
package zenmebex;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class MessageBundle {

    private final ResourceBundle resourceBundle;

    private final Map<String, String> cache = new HashMap<>();

    public MessageBundle(final ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public String translate(String key) {
        key = key.replaceAll(" ", "_");
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        if (!resourceBundle.containsKey(key)) {
            return MessageConstants.MESSAGE_NOT_FOUND + key;
        }
        final String value = resourceBundle.getString(key);
        cache.put(key, value);
        return value;
    }
}
