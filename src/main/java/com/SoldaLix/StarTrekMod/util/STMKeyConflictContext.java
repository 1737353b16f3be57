/*
 * Key conflict contexts that make a binding active only while the chosen held stack is a phaser or
 * a phaser rifle. The stack is picked as in STMKeyBinds: from m_21205_ unless m_41619_ reports it
 * empty, otherwise from m_21206_.
 */
package com.SoldaLix.StarTrekMod.util;

import com.SoldaLix.StarTrekMod.world.item.IPhaser;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.settings.IKeyConflictContext;

public enum STMKeyConflictContext implements IKeyConflictContext
{
    PHASER
    {
        @Override
        public boolean isActive()
        {
        	ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
    				Minecraft.m_91087_().f_91074_.m_21205_():
    				Minecraft.m_91087_().f_91074_.m_21206_();
        	
            return itemStack.m_41720_() instanceof IPhaser;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other)
        {
            // Conflicts only with bindings in this same context, so these keys never clash with
            // bindings of other contexts such as PHASER_RIFLE.
            return this == other;
        }
    },
    PHASER_RIFLE
    {
        @Override
        public boolean isActive()
        {
        	ItemStack itemStack = !Minecraft.m_91087_().f_91074_.m_21205_().m_41619_()?
    				Minecraft.m_91087_().f_91074_.m_21205_():
    				Minecraft.m_91087_().f_91074_.m_21206_();
        	
            return itemStack.m_41720_() instanceof PhaserRifleItem;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other)
        {
            return this == other;
        }
    };
}
