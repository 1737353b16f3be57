/*
 * Builds a power conduit block model at render time out of separately authored part models. read
 * takes fourteen named part models from the model JSON and wraps them in a
 * PlasmaConduitPartGeometry. Its bake step bakes every part into the static bakedModelCache, keyed
 * by part name and rotation, and returns a PlasmaConduitPartModel that holds only lighting flags
 * and a particle sprite. At render time that model reads the block state and the ModelData entries
 * keyed by AbstractPowerConduitBlockEntity constants, picks cached parts for a straight run or for
 * a junction with one piece per face, and then appends quads from an optional camo block. bake
 * must have filled the cache before getQuads runs, because getQuads only looks parts up and never
 * bakes them.
 */
package com.SoldaLix.StarTrekMod.client.model.baked;

import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitBlock;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.IDynamicBakedModel;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a model JSON into a PlasmaConduitPartGeometry; the loader keeps no per-instance state, so
 * the single INSTANCE below can serve every model that uses it.
 */
public class PowerConduit6ModelLoader implements IGeometryLoader<PowerConduit6ModelLoader.PlasmaConduitPartGeometry>
{
    /**
     * Shared loader object; since the class has no instance fields, one object serves every read
     * call.
     */
    public static final PowerConduit6ModelLoader INSTANCE = new PowerConduit6ModelLoader();
    public static final String RESOURCE_NAME = "power_conduit6_parts";

    /**
     * Written by bake and read by getQuads, and static, so every geometry and model of this loader
     * shares it. put replaces any entry left by an earlier bake with the same key. A lookup for a
     * key that was never baked returns null, and the getQuads call chained onto it then throws, so
     * every name and rotation pair used in getQuads must also be put in bake.
     */
    private static final Map<ModelKey, BakedModel> bakedModelCache = new HashMap<>();

    /**
     * Each constant names both the JSON entry that read deserializes and the part in cache keys,
     * so renaming one changes the expected model file format too. _OFF variants are drawn when
     * HAS_POWER is false and _ON variants when it is true.
     */
    private static final String NAME_STRAIGHT_OFF   = "straight_off";
    private static final String NAME_STRAIGHT_ON    = "straight_on";
    
    /**
     * Core parts are baked only at the NORTH rotation and drawn once per junction, regardless of
     * its connections.
     */
    private static final String NAME_JUNCTION_CORE_OFF      = "junction_core_off";
    private static final String NAME_JUNCTION_CORE_ON       = "junction_core_on";

    /**
     * The casing is drawn on every junction; the plug is drawn, rotated to the face, on each face
     * whose connection is NONE, and has no ON/OFF variant.
     */
    private static final String NAME_JUNCTION_CASING         = "junction_casing";
    private static final String NAME_JUNCTION_CASING_PLUG    = "junction_casing_plug";

    /**
     * Per-face cable pieces: CON2, CON4 and CON6 connections pick the con2out, con4out and con6out
     * pieces, and con6in replaces con6out on the single face opposite the block's facing
     * direction.
     */
    private static final String NAME_JUNCTION_CABLE_CON6IN_OFF      = "junction_cable_con6in_off";
    private static final String NAME_JUNCTION_CABLE_CON6IN_ON       = "junction_cable_con6in_on";
    private static final String NAME_JUNCTION_CABLE_CON6OUT_OFF     = "junction_cable_con6out_off";
    private static final String NAME_JUNCTION_CABLE_CON6OUT_ON      = "junction_cable_con6out_on";
    private static final String NAME_JUNCTION_CABLE_CON4OUT_OFF     = "junction_cable_con4out_off";
    private static final String NAME_JUNCTION_CABLE_CON4OUT_ON      = "junction_cable_con4out_on";
    private static final String NAME_JUNCTION_CABLE_CON2OUT_OFF     = "junction_cable_con2out_off";
    private static final String NAME_JUNCTION_CABLE_CON2OUT_ON      = "junction_cable_con2out_on";

    /**
     * Deserializes each of the fourteen named entries of modelContents into a BlockModel through
     * the supplied Gson context and wraps them in a new geometry; no baking happens here.
     */
    @Override
    public PowerConduit6ModelLoader.PlasmaConduitPartGeometry read(JsonObject modelContents, JsonDeserializationContext context) {

        // GsonHelper.m_13930_ is given the whole JSON object and a name constant, and its result
        // is deserialized as a BlockModel; the other thirteen lines repeat this with their own
        // names.
        BlockModel straightOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_OFF), BlockModel.class);
        BlockModel straightOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_STRAIGHT_ON), BlockModel.class);

        BlockModel junctionCoreOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_OFF), BlockModel.class);
        BlockModel junctionCoreOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CORE_ON), BlockModel.class);

        BlockModel junctionCasingModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING), BlockModel.class);
        BlockModel junctionCasingPlugModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CASING_PLUG), BlockModel.class);

        BlockModel junctionCableCon6InOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON6IN_OFF), BlockModel.class);
        BlockModel junctionCableCon6InOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON6IN_ON), BlockModel.class);

        BlockModel junctionCableCon6OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON6OUT_OFF), BlockModel.class);
        BlockModel junctionCableCon6OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON6OUT_ON), BlockModel.class);
        
        BlockModel junctionCableCon4OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4OUT_OFF), BlockModel.class);
        BlockModel junctionCableCon4OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON4OUT_ON), BlockModel.class);

        BlockModel junctionCableCon2OutOffModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_OFF), BlockModel.class);
        BlockModel junctionCableCon2OutOnModel = context.deserialize(GsonHelper.m_13930_(modelContents, NAME_JUNCTION_CABLE_CON2OUT_ON), BlockModel.class);

        // Every constructor parameter has the same type, so the argument order here must match the
        // parameter order exactly; a swap would still compile but draw the wrong part in that
        // slot.
        return new PlasmaConduitPartGeometry(straightOffModel,
                                            straightOnModel,
                                            junctionCoreOffModel,
                                            junctionCoreOnModel,
                                            junctionCasingModel, 
                                            junctionCasingPlugModel,
                                            junctionCableCon6InOffModel,
                                            junctionCableCon6InOnModel, 
                                            junctionCableCon6OutOffModel,
                                            junctionCableCon6OutOnModel,
                                            junctionCableCon4OutOffModel,
                                            junctionCableCon4OutOnModel,
                                            junctionCableCon2OutOffModel,
                                            junctionCableCon2OutOnModel);
    }

    /**
     * Holds the fourteen unbaked parts between loading and baking. resolveParents hands the model
     * getter to every part, and bake then bakes them into the shared bakedModelCache instead of
     * into the model it returns.
     */
    public static class PlasmaConduitPartGeometry implements IUnbakedGeometry<PlasmaConduitPartGeometry>
    {
        /**
         * One field per JSON entry, set once in the constructor and read only by resolveParents
         * and bake.
         */
        private final BlockModel straightOffModel;
        private final BlockModel straightOnModel;
        private final BlockModel junctionCoreOffModel;
        private final BlockModel junctionCoreOnModel;
        private final BlockModel junctionCasingModel;
        private final BlockModel junctionCasingPlugModel;
        private final BlockModel junctionCableCon6InOffModel;
        private final BlockModel junctionCableCon6InOnModel;
        private final BlockModel junctionCableCon6OutOffModel;
        private final BlockModel junctionCableCon6OutOnModel;
        private final BlockModel junctionCableCon4OutOffModel;
        private final BlockModel junctionCableCon4OutOnModel;
        private final BlockModel junctionCableCon2OutOffModel;
        private final BlockModel junctionCableCon2OutOnModel;

        /**
         * Stores the parts as given without checks, so a null part only fails later, when
         * resolveParents or bake calls a method on it.
         */
        public PlasmaConduitPartGeometry(BlockModel straightOffModel,
                                        BlockModel straightOnModel,
                                        BlockModel junctionCoreOffModel,
                                        BlockModel junctionCoreOnModel,
                                        BlockModel junctionCasingModel,
                                        BlockModel junctionCasingPlugModel,
                                        BlockModel junctionCableCon6InOffModel,
                                        BlockModel junctionCableCon6InOnModel,
                                        BlockModel junctionCableCon6OutOffModel,
                                        BlockModel junctionCableCon6OutOnModel,
                                        BlockModel junctionCableCon4OutOffModel,
                                        BlockModel junctionCableCon4OutOnModel,
                                        BlockModel junctionCableCon2OutOffModel,
                                        BlockModel junctionCableCon2OutOnModel) 
        {

            this.straightOffModel = straightOffModel;
            this.straightOnModel = straightOnModel;
            this.junctionCoreOffModel = junctionCoreOffModel;
            this.junctionCoreOnModel = junctionCoreOnModel;
            this.junctionCasingModel = junctionCasingModel;
            this.junctionCasingPlugModel = junctionCasingPlugModel;
            this.junctionCableCon6InOffModel = junctionCableCon6InOffModel;
            this.junctionCableCon6InOnModel = junctionCableCon6InOnModel;
            this.junctionCableCon6OutOffModel = junctionCableCon6OutOffModel;
            this.junctionCableCon6OutOnModel = junctionCableCon6OutOnModel;
            this.junctionCableCon4OutOffModel = junctionCableCon4OutOffModel;
            this.junctionCableCon4OutOnModel = junctionCableCon4OutOnModel;
            this.junctionCableCon2OutOffModel = junctionCableCon2OutOffModel;
            this.junctionCableCon2OutOnModel = junctionCableCon2OutOnModel;
        }

        /**
         * Fills bakedModelCache and returns a model that reads from that cache at render time. The
         * eleven directional parts (both straight variants, the plug and the eight cable pieces)
         * are baked once per RotationUtil.Rotation value, while the two core parts and the casing
         * are baked only at NORTH, the only rotation getQuads requests them with.
         */
        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {

            // Read once and passed as the final argument to every per-part bake below; the
            // returned model gets its own side-lit flag separately, from context.useBlockLight().
            final boolean isSideLit = context.isGui3d();

            // Every Rotation constant gets its own baked copy of each directional part, so
            // getQuads never rotates quads itself; it only chooses the key.
            for (RotationUtil.Rotation rotation : RotationUtil.Rotation.values())
            {
                // BlockModelRotation.valueOf looks an enum constant up by rotation.name, so each
                // Rotation's name must match a BlockModelRotation constant exactly, or valueOf
                // throws IllegalArgumentException and the whole bake fails.
                ModelState transform = BlockModelRotation.valueOf(rotation.name);
                // Each m_111449_ call bakes one part with the current transform; the result
                // replaces whatever the map already held under the same part name and rotation.
                bakedModelCache.put(new ModelKey(NAME_STRAIGHT_OFF, rotation)  , straightOffModel.m_111449_(baker, straightOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_STRAIGHT_ON, rotation)  , straightOnModel.m_111449_(baker, straightOnModel, spriteGetter, transform, modelLocation, isSideLit));
                // The plug has no ON/OFF variant, so one baked copy per rotation serves both power
                // states.
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING_PLUG, rotation)   , junctionCasingPlugModel.m_111449_(baker, junctionCasingPlugModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, rotation)   , junctionCableCon6InOffModel.m_111449_(baker, junctionCableCon6InOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, rotation)   , junctionCableCon6InOnModel.m_111449_(baker, junctionCableCon6InOnModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, rotation)   , junctionCableCon6OutOffModel.m_111449_(baker, junctionCableCon6OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, rotation)   , junctionCableCon6OutOnModel.m_111449_(baker, junctionCableCon6OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, rotation)   , junctionCableCon4OutOffModel.m_111449_(baker, junctionCableCon4OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, rotation)   , junctionCableCon4OutOnModel.m_111449_(baker, junctionCableCon4OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, rotation)   , junctionCableCon2OutOffModel.m_111449_(baker, junctionCableCon2OutOffModel, spriteGetter, transform, modelLocation, isSideLit));
                bakedModelCache.put(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, rotation)   , junctionCableCon2OutOnModel.m_111449_(baker, junctionCableCon2OutOnModel, spriteGetter, transform, modelLocation, isSideLit));
            }

            // Only a NORTH transform is baked for the core and casing parts, so no cache keys for
            // them exist at any other rotation.
            ModelState transform = BlockModelRotation.valueOf(RotationUtil.Rotation.NORTH.name);
            // Core parts get separate ON and OFF bakes, which getQuads selects by HAS_POWER.
            bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH)     , junctionCoreOffModel.m_111449_(baker, junctionCoreOffModel, spriteGetter, transform, modelLocation, isSideLit));
            bakedModelCache.put(new ModelKey(NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH)     , junctionCoreOnModel.m_111449_(baker, junctionCoreOnModel, spriteGetter, transform, modelLocation, isSideLit));
            bakedModelCache.put(new ModelKey(NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH)     , junctionCasingModel.m_111449_(baker, junctionCasingModel, spriteGetter, transform, modelLocation, isSideLit));

            // The returned model holds no part data, only the three context flags and a particle
            // sprite: the material that straightOnModel's m_111480_ returns for "particle",
            // resolved through spriteGetter.
            return new PowerConduit6ModelLoader.PlasmaConduitPartModel(context.useAmbientOcclusion(),
                                                                    context.isGui3d(), 
                                                                    context.useBlockLight(), 
                                                                    spriteGetter.apply(straightOnModel.m_111480_("particle")));
        }

        /**
         * Hands modelGetter to m_5500_ on each of the fourteen parts, the same set that bake later
         * bakes; the context argument is not read.
         */
        @Override
        public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext context) {
            // A part added to the geometry needs a matching line here as well as a bake line, or
            // it would be baked without this step.
            straightOffModel.m_5500_(modelGetter);
            straightOnModel.m_5500_(modelGetter);
            junctionCoreOffModel.m_5500_(modelGetter);
            junctionCoreOnModel.m_5500_(modelGetter);
            junctionCasingModel.m_5500_(modelGetter);
            junctionCasingPlugModel.m_5500_(modelGetter);
            junctionCableCon6InOffModel.m_5500_(modelGetter);
            junctionCableCon6InOnModel.m_5500_(modelGetter);
            junctionCableCon6OutOffModel.m_5500_(modelGetter);
            junctionCableCon6OutOnModel.m_5500_(modelGetter);
            junctionCableCon4OutOffModel.m_5500_(modelGetter);
            junctionCableCon4OutOnModel.m_5500_(modelGetter);
            junctionCableCon2OutOffModel.m_5500_(modelGetter);
            junctionCableCon2OutOnModel.m_5500_(modelGetter);
        }
    }

    /**
     * Dynamic model returned by bake. It stores no quads of its own; on each getQuads call it
     * builds a list from the shared cache, the block state and the connection and camo entries in
     * ModelData.
     */
    public static class PlasmaConduitPartModel implements IDynamicBakedModel
    {
        /**
         * Copied from the geometry baking context at bake time and reported back unchanged by the
         * overrides below.
         */
        private final boolean isAmbientOcclusion;
        private final boolean isGui3d;
        private final boolean isSideLit;
        private final TextureAtlasSprite particle;

        /**
         * Takes its values in the order bake passes them: ambient occlusion, gui 3d, side lit,
         * then the particle sprite.
         */
        public PlasmaConduitPartModel(boolean isAmbientOcclusion,
                                            boolean isGui3d,
                                            boolean isSideLit,
                                            TextureAtlasSprite particle) 
        {
            this.isAmbientOcclusion = isAmbientOcclusion;
            this.isGui3d = isGui3d;
            this.isSideLit = isSideLit;
            this.particle = particle;
        }

        /**
         * Reports the ambient-occlusion flag taken from context.useAmbientOcclusion() at bake
         * time.
         */
        @Override
        public boolean m_7541_() {
            return this.isAmbientOcclusion;
        }

        @Override
        public boolean m_7539_() {
            return this.isGui3d;
        }

        /**
         * Reports the side-lit flag, which bake fills from context.useBlockLight() rather than
         * from isGui3d.
         */
        @Override
        public boolean m_7547_() {
            return this.isSideLit;
        }

        /**
         * Returns a constant false, independent of state and data.
         */
        @Override
        public boolean m_7521_() {
            return false;
        }

        /**
         * Returns the one sprite resolved at bake time; it does not change with power, connections
         * or camo.
         */
        @Override
        public TextureAtlasSprite m_6160_() {
            return this.particle;
        }

        /**
         * Returns the shared constant ItemOverrides.f_111734_ on every call.
         */
        @Override
        public ItemOverrides m_7343_() {
            return ItemOverrides.f_111734_;
        }

        /**
         * Picks a single render type per call. Without a camo state, or with a camo that is itself
         * a conduit, the result is m_110466_. Otherwise the camo's own baked model is asked for
         * its render types: if the set contains any of m_110466_, m_110463_ or m_110457_, the
         * result is m_110466_, and if not it is m_110451_.
         */
        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {

            // The camo entry can be null, and that case falls through to the default type at the
            // end.
            BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);
            // A camo state whose m_60734_() is an AbstractPowerConduitBlock is ignored;
            // getQuadsForCamoBlock applies the same test, so render types and camo quads agree on
            // when a camo counts.
            if(camoBlock != null && !(camoBlock.m_60734_() instanceof AbstractPowerConduitBlock))
            {
                // Looks up the camo state's BakedModel through the client's Minecraft instance;
                // this happens on every call, with nothing cached.
                BakedModel camoModel = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
                // The conduit's own ModelData is passed through to the camo model here, unlike
                // getQuadsForCamoBlock, which passes ModelData.EMPTY.
                ChunkRenderTypeSet camoChunkRenderTypeSet = camoModel.getRenderTypes(camoBlock, rand, data);

                // Example: a camo whose set holds only m_110451_ falls to the else branch and
                // returns m_110451_; one holding m_110463_ returns m_110466_, so conduit and camo
                // quads are then both requested under that one type.
                if(camoChunkRenderTypeSet.contains(net.minecraft.client.renderer.RenderType.m_110466_()) || camoChunkRenderTypeSet.contains(net.minecraft.client.renderer.RenderType.m_110463_()) || camoChunkRenderTypeSet.contains(net.minecraft.client.renderer.RenderType.m_110457_()))
                {
                    return ChunkRenderTypeSet.of(net.minecraft.client.renderer.RenderType.m_110466_());
                }
                else
                {
                    return ChunkRenderTypeSet.of(net.minecraft.client.renderer.RenderType.m_110451_());
                }
            }

            // Reached when there is no camo entry or the camo block is itself a conduit.
            return ChunkRenderTypeSet.of(net.minecraft.client.renderer.RenderType.m_110466_());
        }

        /**
         * Builds a fresh list on each call. When all six connection entries are present, it draws
         * either one straight piece or a junction made of core, casing and one piece per face, and
         * then it always appends camo quads. If any connection entry is null, only camo quads are
         * returned. Every cached part is queried with the same side, rand, data and renderType
         * this call received, so each part filters its quads by side and type itself.
         */
        @Override
        public List<net.minecraft.client.renderer.block.model.BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable net.minecraft.client.renderer.RenderType renderType) {

            // A new list per call, so adding to it never changes any cached model's quad list.
            List<net.minecraft.client.renderer.block.model.BakedQuad> quads = new ArrayList<>();

            // HAS_POWER, read from the block state, selects the _ON or _OFF variant of every part
            // drawn below except the casing and the plug.
            boolean has_power = state.m_61143_(AbstractPowerConduitBlock.HAS_POWER);
            // One connection entry per face from ModelData; any of them may be null, and the check
            // below handles that.
            EnumConnectionType north_con = data.get(AbstractPowerConduitBlockEntity.NORTH_CON);
            EnumConnectionType east_con = data.get(AbstractPowerConduitBlockEntity.EAST_CON);
            EnumConnectionType south_con = data.get(AbstractPowerConduitBlockEntity.SOUTH_CON);
            EnumConnectionType west_con = data.get(AbstractPowerConduitBlockEntity.WEST_CON);
            EnumConnectionType up_con = data.get(AbstractPowerConduitBlockEntity.UP_CON);
            EnumConnectionType down_con = data.get(AbstractPowerConduitBlockEntity.DOWN_CON);

            // All six must be non-null before any conduit quads are drawn, because the junction
            // switches dereference each one; otherwise the conduit body is skipped and only camo
            // quads are returned.
            if(north_con != null && east_con != null && south_con != null && west_con != null && up_con != null & down_con != null)
            {
                // The block's facing property: for a straight piece it picks the rotation, and for
                // a junction it marks the one face that uses the con6in piece.
                Direction direction = (Direction) state.m_61143_(AbstractPowerConduitBlock.f_52588_);
                // JUNCTION selects between one straight piece and a junction built from core,
                // casing and six face pieces; the connection entries affect only the junction
                // path.
                boolean isJunction = state.m_61143_(AbstractPowerConduitBlock.JUNCTION);
                
                if(!isJunction)
                {
                    // The straight piece's rotation is the Rotation constant named like the
                    // Direction returned by m_122424_() on the facing; Rotation.valueOf throws
                    // IllegalArgumentException if no constant has that name.
                    RotationUtil.Rotation rotation = RotationUtil.Rotation.valueOf(direction.m_122424_().name());
                    if (!has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_OFF, rotation)).getQuads(state, side, rand, data, renderType));
                    } else 
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_STRAIGHT_ON, rotation)).getQuads(state, side, rand, data, renderType));
                    }
                } else
                {
                    // Core first, then casing, then one piece per face in the order north, east,
                    // south, west, up, down; this order only affects the order of quads in the
                    // list.
                    if (!has_power)
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CORE_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    } else 
                    {
                        quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CORE_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    }

                    // The casing is added for every junction, whatever the power state or
                    // connections.
                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                    
                    // north
                    switch (north_con) { 
                        // Each face switch picks one piece baked at that face's rotation: CON2 and
                        // CON4 pick their out pieces, CON6 picks out or in, and NONE draws the
                        // plug. A connection value with no case here adds nothing for that face.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // The north face uses con6in only when the block faces SOUTH; for
                                // example, a junction facing SOUTH with CON6 on north and east
                                // draws con6in at NORTH and con6out at EAST.
                                if(direction != Direction.SOUTH)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                                }
                            } else {
                                if(direction != Direction.SOUTH)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                                }
                            }
                            break;
                        // NONE closes the face with the plug, which has no power variant.
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.NORTH)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                    // east
                    switch (east_con) { 
                        // Same selection as the north face, with every piece taken at the EAST
                        // rotation.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // The east face uses the in piece only when the facing is WEST,
                                // the direction opposite this face.
                                if(direction != Direction.WEST)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                                }
                            } else {
                                if(direction != Direction.WEST)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                                }
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.EAST)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                    // south
                    switch (south_con) { 
                        // Same selection again, with pieces at the SOUTH rotation.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // For the south face the in piece needs facing NORTH.
                                if(direction != Direction.NORTH)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                                }
                            } else {
                                if(direction != Direction.NORTH)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                                } else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                                }
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.SOUTH)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                    // west
                    switch (west_con) { 
                        // Same selection, with pieces at the WEST rotation.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // West face: in piece only when facing EAST.
                                if(direction != Direction.EAST)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                                }else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                                }
                            } else {
                                if(direction != Direction.EAST)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                                }else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                                }
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.WEST)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                    // up
                    switch (up_con) { 
                        // Same selection, with pieces at the UP rotation.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // Up face: in piece only when facing DOWN.
                                if(direction != Direction.DOWN)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                                } 
                                else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                                } 
                            } else {
                                if(direction != Direction.DOWN)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                                } 
                                else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                                } 
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.UP)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                    // down
                    switch (down_con) { 
                        // Same selection, with pieces at the DOWN rotation.
                        case CON2:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON2OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON4:
                            if (!has_power) {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            } else {
                                quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON4OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            }
                            break;
                        case CON6: 
                            if (!has_power) {
                                // Down face: in piece only when facing UP. Since each face tests
                                // for a different facing, at most one face of a junction can show
                                // con6in, and only if that face's connection is CON6.
                                if(direction != Direction.UP)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                                }
                                else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_OFF, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                                }
                            } else {
                                if(direction != Direction.UP)
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6OUT_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                                }
                                else
                                {
                                    quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CABLE_CON6IN_ON, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                                }
                            }
                            break;
                        case NONE:
                            quads.addAll(bakedModelCache.get(new ModelKey(NAME_JUNCTION_CASING_PLUG, RotationUtil.Rotation.DOWN)).getQuads(state, side, rand, data, renderType));
                            break;
                    }
                   
                }
            }
            
            // Camo quads are appended after the conduit quads on the straight and junction paths
            // alike, and also when connection data is missing.
            quads.addAll(getQuadsForCamoBlock(state, side, rand, data, renderType));
                
            return quads;
        }

        /**
         * Returns the camo state's quads for the given side and renderType. The list is empty when
         * there is no camo entry, when the camo is a conduit, or when renderType is null. Quads
         * come from the camo's own baked model, queried with ModelData.EMPTY, so the camo model
         * never sees the conduit's connection or camo entries.
         */
        private List<BakedQuad> getQuadsForCamoBlock(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable net.minecraft.client.renderer.RenderType renderType)
        {
            ArrayList<net.minecraft.client.renderer.block.model.BakedQuad> quads = new ArrayList<>();

            // Read from ModelData again rather than passed in, so this method can be called with
            // just the arguments getQuads received.
            BlockState camoBlock = data.get(AbstractPowerConduitBlockEntity.CAMO_BLOCK);

            // A conduit used as camo is skipped, the same test getRenderTypes applies.
            if(camoBlock != null && !(camoBlock.m_60734_() instanceof AbstractPowerConduitBlock))
            {
                // With a null renderType no camo quads are added, so such a query returns only
                // conduit quads.
                if(renderType != null)
                {
                    // The same model lookup as in getRenderTypes, done on every call.
                    BakedModel model = Minecraft.m_91087_().m_91289_().m_110907_().m_110893_(camoBlock);
                    // Queried with the camo's own state, not the conduit's, so the camo model
                    // chooses its quads from its own properties.
                    List<BakedQuad> modelQuads = model.getQuads(camoBlock, side, rand, ModelData.EMPTY, renderType);
                    // Copies the quads one by one into the new list, so the caller never holds the
                    // camo model's own list.
                    for (BakedQuad quad : modelQuads)
                    {
                        quads.add(quad);
                    }
                }
            }

            // Never null; empty whenever any of the conditions above is not met.
            return quads;
        }
    }
}
