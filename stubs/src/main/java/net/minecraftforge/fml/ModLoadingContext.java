// Stand-in for Forge 49 (not the real class): the context of the mod the loader is currently constructing or dispatching to.
package net.minecraftforge.fml;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext NONE = new ModLoadingContext(null, null);
    private static volatile ModLoadingContext active = NONE;

    private final String modId;
    private final FMLJavaModLoadingContext extension;
    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    ModLoadingContext(String modId, FMLJavaModLoadingContext extension) {
        this.modId = modId;
        this.extension = extension;
    }

    public static ModLoadingContext get() {
        return active;
    }

    static void setActive(ModLoadingContext context) {
        active = context == null ? NONE : context;
    }

    List<ModConfig> configs() {
        return configs;
    }

    /** The active mod's id, or "minecraft" when no mod is being loaded. */
    public String getActiveNamespace() {
        return modId == null ? "minecraft" : modId;
    }

    /** The language-specific context of the active mod (here always an FMLJavaModLoadingContext). */
    @SuppressWarnings("unchecked")
    public <T> T extension() {
        return (T) requireMod().extension;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        registerConfig(type, spec, requireMod().modId + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        configs.add(new ModConfig(type, spec, requireMod().modId, fileName));
    }

    private ModLoadingContext requireMod() {
        if (modId == null) {
            throw new IllegalStateException("No mod is being loaded: ModLoadingContext is only usable while the loader constructs or sets up a mod");
        }
        return this;
    }
}
