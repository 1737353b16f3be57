// Stand-in for Minecraft 1.20.4 (not the real class): the outcome of using or interacting.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** consumesAction: the interaction happened (SUCCESS or CONSUME). */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }

    /** sidedSuccess: SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
