// Stand-in for Minecraft 1.20.4 (not the real class): reading members of JSON objects, failing with a clear message when one is missing or of the wrong kind.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsJsonObject */
    public static JsonObject m_13930_(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + name + ", expected to find a JsonObject");
        }
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
        }
        return element.getAsJsonObject();
    }

    /** getAsString */
    public static String m_13906_(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + name + ", expected to find a string");
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            throw new JsonSyntaxException("Expected " + name + " to be a string, was " + element);
        }
        return element.getAsString();
    }
}
