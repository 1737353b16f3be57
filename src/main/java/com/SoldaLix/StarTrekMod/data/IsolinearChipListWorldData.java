/*
 * Keeps the list of chip IDs already handed out, so getFreeChipID never returns an ID that is
 * already in it. getFreeChipID draws random IDs until one is unused, records it and calls
 * m_77762_. m_7176_ and load turn the list into compound tag keys and back again, and get returns
 * the one store kept on the Level.f_46428_ level.
 */
package com.SoldaLix.StarTrekMod.data;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class IsolinearChipListWorldData extends SavedData
{
    private static final String IDENTIFIER = "stm_isolinear_chips";
    private final List<String> registeredChipsIDs = Lists.newArrayList();

    public static IsolinearChipListWorldData load(CompoundTag compound)
    {
        IsolinearChipListWorldData chipIDData = new IsolinearChipListWorldData();

        // IDs are saved as key names, so only the keys are read; a key is kept only if
        // m_128425_(s, 8) holds for it.
        for (String s : compound.m_128431_())
        {
            if (compound.m_128425_(s, 8))
            {
                chipIDData.registeredChipsIDs.add(s);
            }
        }

        return chipIDData;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound)
    {
        for (String entry : registeredChipsIDs)
        {
            // Each ID becomes a key with the fixed value "ID", and only the key carries data.
            // Because keys are unique, a repeated ID would be written once.
            compound.m_128359_(entry,"ID");
        }
        return compound;
    }

    public String getFreeChipID()
    {
        String tempAddress;

        // Retries until generateRandomID gives an ID that is not registered. With 16^5 = 1,048,576
        // possible IDs, retries are rare while few IDs are taken.
        do
        {
            tempAddress = IsolinearChipID.generateRandomID();
        } while (isChipIDRegistered(tempAddress));

        registeredChipsIDs.add(tempAddress);
        m_77762_();
        return tempAddress;
    }

    public Boolean isChipIDRegistered(String addressIn)
    {
        return registeredChipsIDs.contains(addressIn);
    }

    public static Factory<IsolinearChipListWorldData> factory()
    {
        return new Factory<>(IsolinearChipListWorldData::new, IsolinearChipListWorldData::load, DataFixTypes.LEVEL);
    }

    public static IsolinearChipListWorldData get(Level worldIn)
    {
        // Only a ServerLevel is accepted; any other level throws a RuntimeException.
        if (!(worldIn instanceof ServerLevel))
        {
            throw new RuntimeException("Attempted to get data from client world.");
        }

        // Storage always comes from the Level.f_46428_ level, so whichever server level is passed
        // in, all callers share one ID list.
        ServerLevel world = worldIn.m_7654_().m_129880_(Level.f_46428_);

        DimensionDataStorage storage = world.m_8895_();
        return storage.m_164861_(factory(), IDENTIFIER);
    }
}
