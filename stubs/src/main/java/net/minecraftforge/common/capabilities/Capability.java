// Stand-in for Forge 49 (not the real class): a kind of capability, one object per interface type (CapabilityManager hands it out).
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    /** The name of the capability's interface type. */
    public String getName() {
        return name;
    }

    void markRegistered() {
        this.registered = true;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
