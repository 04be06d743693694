// Stand-in for Minecraft's PlayerModel: the player's parts and their overlays.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> {
    public final ModelPart f_102808_ = new ModelPart(), f_102809_ = new ModelPart(), f_102810_ = new ModelPart(), f_102811_ = new ModelPart(),
            f_102812_ = new ModelPart(), f_102813_ = new ModelPart(), f_102814_ = new ModelPart();
    public final ModelPart f_103374_ = new ModelPart(), f_103375_ = new ModelPart(), f_103376_ = new ModelPart(), f_103377_ = new ModelPart(),
            f_103378_ = new ModelPart();

    /**
     * Root and slim are ignored; the game takes its parts from root.
     */
    public PlayerModel(ModelPart root, boolean slim) {}
}
