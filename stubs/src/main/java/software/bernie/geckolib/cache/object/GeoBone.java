// Stand-in for GeckoLib's GeoBone: a named bone with its rotation, position and children.
package software.bernie.geckolib.cache.object;

import java.util.*;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX, posX, posY;

    public GeoBone(GeoBone parent, String name) { this.name = name; if (parent != null) parent.children.add(this); }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public float getRotX() { return rotX; }
    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public void setRotX(float v) { rotX = v; }
    /**
     * Y and Z rotation and Z position are dropped here, while GeckoLib stores them.
     */
    public void setRotY(float v) {}
    public void setRotZ(float v) {}
    public void setPosX(float v) { posX = v; }
    public void setPosY(float v) { posY = v; }
    public void setPosZ(float v) {}
}
