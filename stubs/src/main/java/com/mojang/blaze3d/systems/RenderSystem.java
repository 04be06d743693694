// Stand-in for Blaze3D's RenderSystem: the shader state (nothing is drawn).
package com.mojang.blaze3d.systems;

import java.util.function.*;
import net.minecraft.client.renderer.*;

public class RenderSystem {
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
