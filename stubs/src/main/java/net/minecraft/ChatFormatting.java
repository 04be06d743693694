// Stand-in for Minecraft's ChatFormatting: chat colours.
package net.minecraft;

public enum ChatFormatting { DARK_GRAY, DARK_RED, GOLD, GRAY, GREEN, RED, YELLOW }
