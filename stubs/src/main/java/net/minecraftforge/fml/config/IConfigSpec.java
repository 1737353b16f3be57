// Stand-in for Forge 49 (not the real class): a config specification the loader fills from a config file.
package net.minecraftforge.fml.config;

import java.util.Map;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Takes the values read from the config file, keyed by dotted path ("power.core_mini_block.capacity"). */
    void acceptConfig(Map<String, Object> values);
}
