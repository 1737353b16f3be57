// Stand-in for Minecraft 1.20.4 (not the real class): a block model read from its JSON (parent, textures, elements, ambientocclusion, gui_light; with Forge's "loader" and "render_type"), baked into quads or by its custom geometry.
package net.minecraft.client.renderer.block.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.geometry.BlockGeometryBakingContext;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.client.model.geometry.IGeometryLoader;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BlockModel implements UnbakedModel {
    /** GSON: reads block models (Forge's ExtendedBlockModelDeserializer: "loader" hands the JSON to that geometry loader). */
    public static final Gson f_111424_ = new GsonBuilder().registerTypeAdapter(BlockModel.class, new Deserializer()).create();
    private static final ResourceLocation MISSING_TEXTURE = new ResourceLocation("missingno");

    private final List<Element> elements;
    private final Map<String, String> textureMap;
    @Nullable
    private final Boolean hasAmbientOcclusion;
    @Nullable
    private final Boolean guiLightFront;
    @Nullable
    private final ResourceLocation parentLocation;
    @Nullable
    private BlockModel parent;
    /** name */
    public String f_111416_ = "";
    /** customData (Forge): the geometry and render type the JSON names. */
    public final BlockGeometryBakingContext customData = new BlockGeometryBakingContext(this);

    private BlockModel(@Nullable ResourceLocation parentLocation, List<Element> elements, Map<String, String> textureMap, @Nullable Boolean hasAmbientOcclusion, @Nullable Boolean guiLightFront) {
        this.parentLocation = parentLocation;
        this.elements = elements;
        this.textureMap = textureMap;
        this.hasAmbientOcclusion = hasAmbientOcclusion;
        this.guiLightFront = guiLightFront;
    }

    /** fromString */
    public static BlockModel m_111463_(String json) {
        return f_111424_.fromJson(json, BlockModel.class);
    }

    /** getElements: its own, else the parent's. */
    public List<Element> m_111436_() {
        return elements.isEmpty() && parent != null ? parent.m_111436_() : elements;
    }

    /** hasAmbientOcclusion */
    public boolean m_111476_() {
        if (hasAmbientOcclusion != null) {
            return hasAmbientOcclusion;
        }
        return parent == null || parent.m_111476_();
    }

    /** Whether the model is lit like a block in the GUI ("gui_light": "side", the default) rather than from the front. */
    public boolean isSideLit() {
        if (guiLightFront != null) {
            return !guiLightFront;
        }
        return parent == null || parent.isSideLit();
    }

    /** resolveParents: loads the parent chain (and lets a custom geometry resolve its own models). */
    @Override
    public void m_5500_(Function<ResourceLocation, UnbakedModel> modelGetter) {
        // A parent the getter returns that is not a BlockModel is left unset here, so the model
        // bakes with no parent; the game throws instead.
        if (parentLocation != null && parent == null) {
            UnbakedModel unbaked = modelGetter.apply(parentLocation);
            if (unbaked instanceof BlockModel blockModel) {
                parent = blockModel;
                parent.m_5500_(modelGetter);
            }
        }
        if (customData.hasCustomGeometry()) {
            customData.getCustomGeometry().resolveParents(modelGetter, customData);
        }
    }

    /** getMaterial: the texture a name ("particle", "#all", ...) stands for, following "#" references up the parents; missingno when none. */
    public Material m_111480_(String name) {
        String reference = name.startsWith("#") ? name.substring(1) : name;
        for (int depth = 0; depth < 32; depth++) {
            String value = findTexture(reference);
            if (value == null) {
                break;
            }
            if (!value.startsWith("#")) {
                return new Material(InventoryMenu.f_39692_, new ResourceLocation(value));
            }
            reference = value.substring(1);
        }
        return new Material(InventoryMenu.f_39692_, MISSING_TEXTURE);
    }

    @Nullable
    private String findTexture(String name) {
        for (BlockModel model = this; model != null; model = model.parent) {
            String value = model.textureMap.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public BakedModel m_7611_(ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState state, ResourceLocation location) {
        return m_111449_(baker, this, spriteGetter, state, location, true);
    }

    /** bake: by the custom geometry if the JSON named a loader, else its elements' faces, turned by the model state. */
    public BakedModel m_111449_(ModelBaker baker, BlockModel owner, Function<Material, TextureAtlasSprite> spriteGetter, ModelState state, ResourceLocation location, boolean guiLight3d) {
        // The model state's uv lock is ignored and every model, custom geometry included, gets
        // empty item overrides; the game keeps textures fixed under uv lock and bakes the
        // overrides the JSON lists.
        if (owner.customData.hasCustomGeometry()) {
            return owner.customData.getCustomGeometry().bake(owner.customData, baker, spriteGetter, state, ItemOverrides.f_111734_, location);
        }
        TextureAtlasSprite particle = spriteGetter.apply(m_111480_("particle"));
        Matrix4f rotation = state.m_6189_().m_252783_();
        List<BakedQuad> unculled = new ArrayList<>();
        Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.values()) {
            culled.put(direction, new ArrayList<>());
        }
        for (Element element : m_111436_()) {
            element.faces.forEach((direction, face) -> {
                BakedQuad quad = bakeFace(element, direction, face, spriteGetter.apply(m_111480_(face.texture)), rotation);
                if (face.cullFace == null) {
                    unculled.add(quad);
                } else {
                    culled.get(rotate(rotation, face.cullFace)).add(quad);
                }
            });
        }
        // Only the path of the render_type name counts here, and any unknown one means solid;
        // Forge looks the full name up among its registered named render types.
        ChunkRenderTypeSet renderTypes = customData.getRenderTypeHint() == null ? null : ChunkRenderTypeSet.of(renderType(customData.getRenderTypeHint()));
        return new SimpleBakedModel(unculled, culled, m_111476_(), isSideLit(), guiLight3d, particle, ItemOverrides.f_111734_, renderTypes);
    }

    private static RenderType renderType(ResourceLocation name) {
        return switch (name.m_135815_()) {
            case "cutout" -> RenderType.m_110463_();
            case "cutout_mipped" -> RenderType.m_110457_();
            case "translucent" -> RenderType.m_110466_();
            default -> RenderType.m_110451_();
        };
    }

    private static BakedQuad bakeFace(Element element, Direction direction, Face face, TextureAtlasSprite sprite, Matrix4f rotation) {
        float[][] corners = faceCorners(element.from, element.to, direction);
        int[] vertices = new int[32];
        for (int i = 0; i < 4; i++) {
            // Every face takes the sprite's coordinates at 0 and 1 for its corners, whatever the
            // face's size, and elements never turn on their own; the game uses each face's uv (or
            // one taken from the element's bounds) and the element's rotation.
            Vector3f position = rotation.transformPosition(new Vector3f(corners[i][0] - 0.5F, corners[i][1] - 0.5F, corners[i][2] - 0.5F)).add(0.5F, 0.5F, 0.5F);
            vertices[i * 8] = Float.floatToRawIntBits(position.x());
            vertices[i * 8 + 1] = Float.floatToRawIntBits(position.y());
            vertices[i * 8 + 2] = Float.floatToRawIntBits(position.z());
            vertices[i * 8 + 3] = -1;
            vertices[i * 8 + 4] = Float.floatToRawIntBits(sprite.m_118367_(i == 0 || i == 1 ? 0.0F : 1.0F));
            vertices[i * 8 + 5] = Float.floatToRawIntBits(sprite.m_118393_(i == 0 || i == 3 ? 0.0F : 1.0F));
        }
        return new BakedQuad(vertices, face.tintIndex, rotate(rotation, direction), sprite, element.shade);
    }

    /** The four corners (in block units 0..1) of an element's face. */
    private static float[][] faceCorners(float[] from, float[] to, Direction direction) {
        float x0 = from[0] / 16.0F, y0 = from[1] / 16.0F, z0 = from[2] / 16.0F;
        float x1 = to[0] / 16.0F, y1 = to[1] / 16.0F, z1 = to[2] / 16.0F;
        return switch (direction) {
            case DOWN -> new float[][] {{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}};
            case UP -> new float[][] {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
            case NORTH -> new float[][] {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}};
            case SOUTH -> new float[][] {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}};
            case WEST -> new float[][] {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}};
            case EAST -> new float[][] {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}};
        };
    }

    /** Direction.rotate: the direction a face turns to under the rotation. */
    private static Direction rotate(Matrix4f rotation, Direction direction) {
        Vector3f normal = rotation.transformDirection(new Vector3f(direction.getStepX(), direction.getStepY(), direction.getStepZ()));
        Direction nearest = Direction.NORTH;
        float best = -Float.MAX_VALUE;
        for (Direction candidate : Direction.values()) {
            float dot = normal.x() * candidate.getStepX() + normal.y() * candidate.getStepY() + normal.z() * candidate.getStepZ();
            if (dot > best) {
                best = dot;
                nearest = candidate;
            }
        }
        return nearest;
    }

    /** An element of the model: a box from/to (in sixteenths) with its faces. */
    public record Element(float[] from, float[] to, Map<Direction, Face> faces, boolean shade) {
    }

    /** A face of an element: its texture reference, the side that culls it (or none), its tint index. */
    public record Face(String texture, @Nullable Direction cullFace, int tintIndex) {
    }

    public static class Deserializer implements JsonDeserializer<BlockModel> {
        @Override
        public BlockModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            ResourceLocation parent = object.has("parent") ? new ResourceLocation(GsonHelper.m_13906_(object, "parent")) : null;
            Map<String, String> textures = new LinkedHashMap<>();
            if (object.has("textures")) {
                for (Map.Entry<String, JsonElement> entry : GsonHelper.m_13930_(object, "textures").entrySet()) {
                    textures.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            List<Element> elements = new ArrayList<>();
            if (object.has("elements")) {
                for (JsonElement element : object.getAsJsonArray("elements")) {
                    elements.add(element(element.getAsJsonObject()));
                }
            }
            Boolean ambientOcclusion = object.has("ambientocclusion") ? object.get("ambientocclusion").getAsBoolean() : null;
            // Any gui_light value other than front counts as side here; the game rejects an
            // unknown value.
            Boolean guiLightFront = object.has("gui_light") ? "front".equals(GsonHelper.m_13906_(object, "gui_light")) : null;
            // The display transforms and overrides are not read here, though the game reads both.
            BlockModel model = new BlockModel(parent, elements, textures, ambientOcclusion, guiLightFront);
            if (object.has("render_type")) {
                model.customData.setRenderTypeHint(new ResourceLocation(GsonHelper.m_13906_(object, "render_type")));
            }
            if (object.has("loader")) {
                ResourceLocation loaderId = new ResourceLocation(GsonHelper.m_13906_(object, "loader"));
                IGeometryLoader<?> loader = GeometryLoaderManager.get(loaderId);
                if (loader == null) {
                    throw new JsonParseException("Unknown loader: " + loaderId + " (did you forget to register it?)");
                }
                model.customData.setCustomGeometry(loader.read(object, context));
            }
            return model;
        }

        private static Element element(JsonObject object) {
            float[] from = vector(object.getAsJsonArray("from"));
            float[] to = vector(object.getAsJsonArray("to"));
            Map<Direction, Face> faces = new EnumMap<>(Direction.class);
            for (Map.Entry<String, JsonElement> entry : GsonHelper.m_13930_(object, "faces").entrySet()) {
                JsonObject face = entry.getValue().getAsJsonObject();
                Direction cull = face.has("cullface") ? Direction.valueOf(GsonHelper.m_13906_(face, "cullface").toUpperCase(Locale.ROOT)) : null;
                int tint = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
                faces.put(Direction.valueOf(entry.getKey().toUpperCase(Locale.ROOT)), new Face(GsonHelper.m_13906_(face, "texture"), cull, tint));
            }
            boolean shade = !object.has("shade") || object.get("shade").getAsBoolean();
            return new Element(from, to, faces, shade);
        }

        private static float[] vector(JsonArray array) {
            // Only the count of numbers is checked; the game also rejects from and to coordinates
            // outside -16 to 32.
            if (array == null || array.size() != 3) {
                throw new JsonParseException("Expected 3 numbers, found: " + array);
            }
            return new float[] {array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
        }
    }

    @Override
    public String toString() {
        return f_111416_;
    }
}
