package org.bukkit;

/** Stand-in for Bukkit's Material. */
public enum Material {
    AIR, STONE, NOTE_BLOCK
}
