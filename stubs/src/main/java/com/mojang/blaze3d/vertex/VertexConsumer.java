// Stand-in for Blaze3D's VertexConsumer: the buffer a render type hands out.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
