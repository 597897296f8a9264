// Stand-in for Minecraft's EntityDataSerializer (stubs/): how a synced value crosses to clients.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {}
